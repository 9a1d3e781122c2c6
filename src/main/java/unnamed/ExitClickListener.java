/*
 * Confirm-exit button handler that sets RESULT_OK on the HTML-mode activity, clears
 * application-wide state and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.HtmlModeActivity;
import cn.ralrotra.client2226678.MyApplication;

/**
 * 确认关闭应用
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
	private HtmlModeActivity activity;
	
	public ExitClickListener(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.clearAll();
		// Comes after clearAll so the cleanup has finished before the process terminates.
		System.exit(0);
	}
}
