/*
 * Confirm button of the download prompt. It opens the download URL with a VIEW intent from the
 * owner's activity, leaving the download to whichever app handles that URI.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener
	implements DialogInterface.OnClickListener
{
	private String url;
	private DownloadConfirmListener owner;

	OpenUrlListener(DownloadConfirmListener owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	 public final void onClick(DialogInterface dialog, int which)
	  {
	    Intent intent = new Intent("android.intent.action.VIEW");
	    Uri uri = Uri.parse(this.url);
	    intent.setData(uri);
	    this.owner.activity.startActivity(intent);
	  }
}
