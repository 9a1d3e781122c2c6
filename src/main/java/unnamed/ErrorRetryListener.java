/*
 * Handles the retry button of the load error dialog. It shows the grid view's progress dialog
 * again and restarts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 重试监听器实现
 */
final class ErrorRetryListener implements DialogInterface.OnClickListener {
    
	/**
	 * 外部异常提示运行线程引用
	 */
	private GridErrorRunnable errorRunnable = null;

	/**
	 * 构造方法
	 * @param errorRunnable 异常提示运行线程引用
	 */
	ErrorRetryListener(GridErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is shown before the thread starts. If the load then throws, GridFetchRunnable
		// dismisses it.
		CListGridImgTxtView.getProgressDialog(errorRunnable
				.fetchTask.view).show();
		
		new Thread(CListGridImgTxtView.getLoadTask(errorRunnable
				.fetchTask.view)).start();
		
	}
}
