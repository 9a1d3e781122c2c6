/*
 * Shows the update-available dialog on the UI thread with the prepared message. Its download
 * button opens the stored URL, and the other button does nothing beyond closing the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;

final class UpdateResultDialogRunnable implements Runnable {
	final UpdateCheckRunnable owner;
	private String message;
	/**
	 * Package-visible so OpenUrlClickListener can read it when the button is pressed.
	 */
	final String url;
	
	UpdateResultDialogRunnable(UpdateCheckRunnable task, String text, String link) {
		owner = task;
		message = text;
		url = link;
	}
	
	@Override
	public final void run()
	{
		String downloadText = owner.owner.owner.activity.getString(R.string.download_update);
		String laterText = owner.owner.owner.activity.getString(2131165292);
		
		new AlertDialog.Builder(owner.owner.owner.activity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.check_update)
			.setMessage(message)
			.setPositiveButton(downloadText, new OpenUrlClickListener(this))
			.setNegativeButton(laterText, new DismissClickListener2(this)).show();
	}
}
