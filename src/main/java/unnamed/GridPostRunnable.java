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
     * @param l 外部加载线程引用
     * @param h 提供操作选择实体
     * @param s 提示字符串
     */
    GridPostRunnable(
    		GridFetchRunnable l, ApiResult h,
    		String s) {
    	this.fetchTask = l;
		this.result = h;
		this.text = s;
	}
    
    @Override
    public final void run() {
    	// This runs on the handler's thread, and the dialog is built from the failed result's item
    	// list.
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
