/*
 * Button of the startup error dialog that finishes the main activity, which it reaches through the
 * error task and then its startup task.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityListener   implements DialogInterface.OnClickListener {
	private ErrorDialogTask owner;

	FinishActivityListener(ErrorDialogTask errorDialogTask) {
		this.owner = errorDialogTask;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		this.owner.owner.activity.finish();
	}
}
