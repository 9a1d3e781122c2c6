/*
 * Negative-button handler for the download prompt that does nothing, so the dialog simply closes.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener
	implements DialogInterface.OnClickListener
{
	CancelDownloadListener(DownloadConfirmListener owner)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
