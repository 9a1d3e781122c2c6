/*
 * Negative-button listener for the download prompt; its click handler does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener3 implements DialogInterface.OnClickListener {
	
	DownloadCancelListener3(DownloadPromptListener dpl) {
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
