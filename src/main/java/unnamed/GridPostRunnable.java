/*
 * Runs on the grid view's handler when a fetch returns an unsuccessful status, and opens the
 * view's selection dialog for that result in the view's activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示对话框来显示返回消息
 */
final class GridPostRunnable implements Runnable {

    /**
     * 外部加载线程引用
     */
    private GridFetchRunnable fetchTask = null;
    
    /**
     * 提供操作选择实体
     */
    private ApiResult result = null;
    
    /**
     * 提示字符串
     */
    private String text = "";
    
    /**
     * 构造方法
     * @param fetchTask 外部加载线程引用
     * @param result 提供操作选择实体
     * @param text 提示字符串
     */
    GridPostRunnable(
    		GridFetchRunnable fetchTask, ApiResult result,
    		String text) {
    	this.fetchTask = fetchTask;
		this.result = result;
		this.text = text;
	}
    
    @Override
    public final void run() {
    	// The dialog is built from the whole ApiResult; the message text is not passed to it.
    	fetchTask.view.showSelectionDialog(
    			CListGridImgTxtView.getActivity(fetchTask.view), 
    			result);
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        map.put("text",
				text);
        list.add(map);
    }
}
