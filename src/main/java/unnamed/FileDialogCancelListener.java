/*
 * Negative-button listener for the file confirmation dialog; it takes the click listener but does
 * nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

final class FileDialogCancelListener implements DialogInterface.OnClickListener {
	FileDialogCancelListener(FileItemClickListener listener) {
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
