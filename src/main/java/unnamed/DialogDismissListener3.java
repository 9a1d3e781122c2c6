/*
 * Dialog button handler that dismisses its own dialog when clicked.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener3 implements DialogInterface.OnClickListener
{
	DialogDismissListener3(DeleteFailDialogRunnable runnable)
	{
	}
	
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}
}
