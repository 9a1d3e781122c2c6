/*
 * Handles the quit button of the load error dialog that GridErrorRunnable builds. Clicking it
 * finishes the activity of the grid view whose load failed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 异常退出应用动作监听器
 */
final class ErrorFinishListener implements DialogInterface.OnClickListener {
	
	/**
	 * 外部异常提示运行线程引用
	 */
	private GridErrorRunnable errorRunnable = null;

	/**
	 * 构造方法
	 * @param errorRunnable 异常提示运行线程引用
	 */
	ErrorFinishListener(GridErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the runnable's final fetchTask and that task's view.
		CListGridImgTxtView.getActivity(errorRunnable
				.fetchTask.view).finish();
	}
}
