/*
 * Positive-button listener for the download prompt. It opens the download URL with an ACTION_VIEW
 * intent, started from the ModulePageView's activity, so another app can handle it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2226678.view.ModulePageView;

final class DownloadOpenListener3 implements DialogInterface.OnClickListener {

	private DownloadPromptListener owner;
	private String url;
	
	DownloadOpenListener3(DownloadPromptListener dpl, String sourceUrl) {
		owner = dpl;
		url = sourceUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		ModulePageView.getActivity(owner.view).startActivity(intent);
	}

}
