/*
 * Handles the error dialog's close button by finishing the activity that holds the person page's
 * view, reached through the dialog's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

/**
 * Closing the error dialog closes the person's page.
 */
final class PersonDetailErrorCloseListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailErrorCloseListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(errorDialog.owner.view).finish();
	}
}
