package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * Retry loads the person's page again on a new thread, with progress shown until it ends.
 */
final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailErrorRetryListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The reload runs on its own thread, off the UI thread; the progress dialog is shown right
		// after starting it.
		new Thread(PersonDetailPageView.createReloadTask(errorDialog.owner.view)).start();
		PersonDetailPageView.getProgressDialog(errorDialog.owner.view).show();
	}
}
