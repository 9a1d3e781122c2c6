/*
 * Shows the main activity an error dialog with the exception's message, offering retry, which
 * restarts the content loader, or quit, which finishes the activity. run shows a dialog, so it
 * must execute on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

public final class ErrorDialog implements Runnable {
	/**
	 * Package-visible so the retry and quit listeners reach the activity.
	 */
	final main activity;
	private Exception error;
	
	public ErrorDialog(main activity, Exception error) {
    	this.activity = activity;
    	this.error = error;
    }
	
	@Override
    public final void run() {
    	new AlertDialog.Builder(activity) 
    		.setIcon(R.drawable.zhui)
    		.setTitle(R.string.error_title)
    		.setMessage(error.getMessage())
    		.setPositiveButton(R.string.retry, new RetryClickListener(this))
    		.setNegativeButton(R.string.quit, new FinishActivityClickListener(this))
    		.show();
    }
}
