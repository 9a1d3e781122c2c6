/*
 * Positive-button listener for the file confirmation dialog: it returns the chosen path as the
 * action of the result Intent with RESULT_OK, then finishes the file list activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class FileDialogConfirmListener implements DialogInterface.OnClickListener {
	FileDialogConfirmListener(FileItemClickListener listener, String path) {
		owner = listener;
		this.path = path;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.setResult(Activity.RESULT_OK, new Intent().setAction(path));
		owner.owner.activity.finish();
	}

	private FileItemClickListener owner;
	private String path;
}
