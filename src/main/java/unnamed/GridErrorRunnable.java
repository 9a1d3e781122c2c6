/*
 * Shows a load error after GridFetchRunnable catches an exception. The alert carries the exception
 * message, a retry button wired to ErrorRetryListener and a quit button wired to
 * ErrorFinishListener. Both listeners reach the grid view through this object's final fetchTask
 * field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 显示异常提示对话框
 */
final class GridErrorRunnable implements Runnable {
	
	/**
	 * 外部加载线程引用
	 */
	final GridFetchRunnable fetchTask;
	
	/**
	 * 异常引用
	 */
	private Exception error;

	/**
	 * 构造方法
	 * @param fetchTask 外部加载线程引用
	 * @param e 异常引用
	 */
	GridErrorRunnable(GridFetchRunnable fetchTask, Exception e) {
		this.fetchTask = fetchTask;
    	error = e;
    }
    
    @Override
    public final void run() {
        try {
            // GridFetchRunnable posts this through the view's handler, so the dialog is built
            // there and not on the loading thread. Any exception raised while building or showing
            // it is ignored.
            new AlertDialog.Builder(CListGridImgTxtView
            		.getActivity(fetchTask.view))
                    .setIcon(R.drawable.error)
                    .setTitle(R.string.error_title)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.retry,
                            new ErrorRetryListener(this))
                    .setNegativeButton(R.string.quit_app, 
                    		new ErrorFinishListener(this))
                    .show();
        } catch (Exception e) {
            // 忽略显示对话框时的异常
        }
    }
}
