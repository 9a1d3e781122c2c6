/*
 * Shows a dialog on the activity reached through the update check's owners. Its message is the
 * update_latest string followed by the server's version, so a server version of 1.0 ends the
 * message with "1.0".
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;

/**
 * Tells that the installed version is the latest.
 */
final class UpdateLatestRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private UpdateResponse response;

	UpdateLatestRunnable(UpdateCheckRunnable task, UpdateResponse response) {
		owner = task;
		this.response = response;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(owner.owner.owner.activity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.check_update)
			.setMessage(owner.owner.owner.activity.getString(R.string.update_latest) + response.version)
			.setPositiveButton(R.string.ok, null).show();
	}
}
