package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 网格视图操作选择对话框点击监听器实现
 */
public final class GridItemClickListener
			implements DialogInterface.OnClickListener {

	/**
	 * 网格视图全局引用
	 */
	private CListGridImgTxtView view = null;

	/**
	 * 上下文对象
	 */
	private Context context = null;

	/**
	 * 任务数据集
	 */
	private ApiResult item = null;

	/**
	 * 弹出任务列表项菜单项数组
	 */
	private CharSequence[] options = new CharSequence[]{};

	/**
	 * 构造方法
	 * @param view 网格视图全局引用
	 * @param item 任务数据集
	 * @param context 上下文对象
	 * @param options 弹出任务列表项菜单项数组
	 */
	public GridItemClickListener(
			CListGridImgTxtView view, ApiResult item,
			Context context, CharSequence[] options) {
		this.view = view;
		this.item = item;
		this.context = context;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

        // The progress dialog is dismissed for every choice, including those that start a new
        // load.
        CListGridImgTxtView.getProgressDialog(view).dismiss();
        // 若点击项为任务项
        if (which < item.actions.size()) {
        	// 启动所选任务项对应的Action
        	ActionLauncher.startContextAction(context,
        			(ActionItem) item.actions.get(which), null);
		} else if (which == item.actions.size() && !item.lastPage) {
			// The refresh entry exists only when the result is not the last page, and it reruns the
			// load task on a new thread.
			new Thread(CListGridImgTxtView.getLoadTask(view)).start();
		} else {
        	CharSequence[] cs = options;
        }
	}

}
