/*
 * Back closes the error prompt's dialog and finishes the AlertDialogActivity behind it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client2226678.component.AlertDialogActivity;

/**
 * The back key closes the error prompt together with its activity.
 */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
	private AlertDialogActivity activity;

	public KeyDismissListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false for any other key leaves it to the dialog's own handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		dialog.dismiss();
		activity.finish();
		return true;
	}
}
