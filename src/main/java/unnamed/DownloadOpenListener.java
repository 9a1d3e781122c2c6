/*
 * Positive-button handler for the download dialog that hands the stored download URL to whichever
 * app handles ACTION_VIEW.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadOpenListener implements DialogInterface.OnClickListener {
	private DownloadStartListener owner;
	private String url;
	
	DownloadOpenListener(DownloadStartListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// Reaches the activity through the chain of download listener, setup runnable and loader.
		owner.owner.loader.activity.startActivity(intent);
	}
}
