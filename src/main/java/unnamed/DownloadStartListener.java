/*
 * Receives WebView download requests and asks the user first: a confirm dialog opens the URL
 * externally on OK and does nothing on cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2226678.R;

/**
 * 下载事件
 */
final class DownloadStartListener implements DownloadListener {
	final HtmlModeSetupRunnable owner;
	
	DownloadStartListener(HtmlModeSetupRunnable setup) {
		owner = setup;
	}
	
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// Only the URL is used; the user agent, content disposition, MIME type and length are
		// ignored.
		new AlertDialog.Builder(owner.loader.activity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.confirm_button)
			.setMessage(R.string.confirm_download)
			.setPositiveButton(R.string.ok_button, new DownloadOpenListener(this, url))
			.setNegativeButton(R.string.cancel_button, new DownloadCancelListener(this))
			.show();
	}
}
