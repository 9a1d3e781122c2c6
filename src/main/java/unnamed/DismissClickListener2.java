/*
 * Do-nothing negative-button handler for the update-result dialog; the constructor ignores its
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
	DismissClickListener2(UpdateResultDialogRunnable runnable) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) { }
}
