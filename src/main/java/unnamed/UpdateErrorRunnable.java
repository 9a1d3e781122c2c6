/*
 * Shows the failed update check's exception message in an error dialog. The dialog opens on the
 * activity reached through the check task's chain of owners, and its OK button only closes it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;

/**
 * Shows why the update check failed.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable task, Exception error) {
		owner = task;
		this.error = error;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(owner.owner.owner.activity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.error_title)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.ok, null).show();
	}
}
