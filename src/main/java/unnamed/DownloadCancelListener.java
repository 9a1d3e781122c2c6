/*
 * Do-nothing negative-button handler for the download confirmation dialog; the constructor
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadStartListener owner) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) { }
}
