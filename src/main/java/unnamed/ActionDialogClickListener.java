package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.ActionView;

/**
 * 点击任务列表项菜单项的监听器实现
 */
public final class ActionDialogClickListener
		implements
			android.content.DialogInterface.OnClickListener {

	/**
	 * 外部ActionView引用
	 */
	private ActionView actionView = null;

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
	 * @param actionView 外部ActionView引用
	 * @param item 任务数据集
	 * @param options 弹出任务列表项菜单项数组
	 */
	public ActionDialogClickListener(ActionView actionView, ApiResult item,
            CharSequence[] options) {
		this.actionView = actionView;
		this.item = item;
		this.options = options;
	}

	/**
	 * The menu is laid out as the task items first, then a refresh entry only when the result is
	 * not the last page, and the exit entry last. The branch order relies on that layout.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {


        // 若点击项为任务项
        if (which < item.actions.size()) {
        	// 启动所选任务项对应的Action
        	ActionLauncher.startAction(ActionView.getActivity(actionView),
        			(ActionItem) item.actions.get(which), null);
		} else if (which == item.actions.size() && !item.lastPage) {
            // 若点击刷新列表菜单项
			ActionView.getProgressDialog(actionView).show();
			// The load task runs on a new thread so the dialog can show while it works.
			new Thread(ActionView.getLoadTask(actionView)).start();
		} else if (which == options.length - 1) {
			// 若点击退出应用菜单项
        	ActionView.getActivity(actionView).finish();
        }
	}

}
