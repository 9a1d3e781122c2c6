/*
 * Download-button handler of the update dialog that opens the update's download URL with
 * ACTION_VIEW.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
	private UpdateResultDialogRunnable dialog;
	
	OpenUrlClickListener(UpdateResultDialogRunnable dialogRunnable) {
		dialog = dialogRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface d, int id)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.url));
		// Follows dialog runnable, check runnable, click listener and adapter to reach the
		// activity.
		dialog.owner.owner.owner.activity.startActivity(intent);
	}
}
