/*
 * When the web view reports a download, this shows a confirmation dialog. Confirming passes the
 * URL to OpenUrlListener to open it, and declining does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2226678.main;

public final class DownloadConfirmListener implements DownloadListener {
	final main activity;

	public DownloadConfirmListener(main activity) {
		this.activity = activity;
	}

	/**
	 * Only the URL is used; the user agent, disposition, MIME type and length are ignored.
	 */
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(this.activity).setIcon(2130837650)
				.setTitle(2131165222).setMessage(2131165364)
				.setPositiveButton(2131165219, new OpenUrlListener(this, url))
				.setNegativeButton(2131165220, new CancelDownloadListener(this))
				.show();
	}
}
