/*
 * Dialog button handler that ignores its owner and does nothing, leaving the dialog to close.
 */
package unnamed;

import android.content.DialogInterface;

final class NoopClickListener
	implements DialogInterface.OnClickListener
{
	NoopClickListener(DialogHost owner)
	{
	}

	public final void onClick(DialogInterface dialog, int whichButton)
	{
	}
}
