/*
 * Button click handler that launches the first ActionItem of its ActionGroup through
 * ActionView.launchAction, using the ActionView's activity and the options of its action set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ActionView;

/**
 * 按钮点击监听器实现
 */
public final class SendClickListener 
			implements android.view.View.OnClickListener{
	/**
	 * 外部ActionView引用
	 */
	private ActionView actionView = null;

	/**
	 * 任务数据集
	 */
	private ActionGroup item = null;
	

	/**
	 * 构造方法
	 * @param actionView 外部ActionView引用
	 * @param group 任务数据集
	 */
	public SendClickListener(ActionView actionView, 
			ActionGroup group) {
		this.actionView = actionView;
		this.item = group;
	}

	@Override
	public final void onClick(View v) {
		// 启动数据集中第一个任务项对应的Action
        ActionView.launchAction(actionView, 
        		ActionView.getActivity(actionView),
        		(ActionItem) item.items.get(0), 
        		ActionView.getActionSet(actionView).options);
	}

}
