/*
 * Dialog button handler that only sets the HTML-mode activity's result to RESULT_CANCELED, so the
 * activity keeps running and nothing is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * 取消应用关闭
 */
public final class CancelResultListener implements DialogInterface.OnClickListener {
	private HtmlModeActivity activity;
	
	public CancelResultListener(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
