/*
 * Shows the main activity a notice dialog whose positive button saves the notice's ID and check
 * date and opens its URL, and whose negative button does nothing beyond closing it. The button
 * labels depend on the URL: a non-empty URL gets notify_update and notify_postpone, an empty one
 * notify_marktoread and notify_markasread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

public final class UpdateNoticeDialog implements Runnable {
	/**
	 * The package-visible fields are read by SaveNotifyClickListener when the positive button is
	 * pressed.
	 */
	final main activity;
	final String notifyId;
	final String checkDate;
	final String url;
	private String message;
	
	public UpdateNoticeDialog(main activity, String url, String message, String notifyId, String checkDate) {
    	this.activity = activity;
    	this.url = url;
    	this.message = message;
    	this.notifyId = notifyId;
        this.checkDate = checkDate;
    }
	
	@Override
    public final void run() {
		String okText = activity.getString(R.string.notify_update);
		String cancelText = activity.getString(R.string.notify_postpone);
		// url must be non-null, since equals is called on it directly.
		if (url.equals("")) {
			okText = activity.getString(R.string.notify_marktoread);
			cancelText = activity.getString(R.string.notify_markasread);
		}
    	new AlertDialog.Builder(activity) 
    		.setIcon(R.drawable.zhui)
    		.setTitle(R.string.notify_title)
    		.setMessage(message)
    		.setPositiveButton(okText, new SaveNotifyClickListener(this))
    		.setNegativeButton(cancelText, new DismissClickListener3(this))
    		.show();
    }
}
