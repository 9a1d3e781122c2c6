/*
 * Quit button of ErrorDialog: finishes the main activity that the dialog was built for.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
	private ErrorDialog dialog;
	
	FinishActivityClickListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }
	
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.activity.finish();
    }
}
