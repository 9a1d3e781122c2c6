/*
 * Closes the address check's error dialog when its button is pressed. The constructor argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener5
	implements android.content.DialogInterface.OnClickListener
{
	DismissDialogListener5(AddressCheckRunnable addressCheckRunnable)
	{
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialogInterface.dismiss();
	}
}
