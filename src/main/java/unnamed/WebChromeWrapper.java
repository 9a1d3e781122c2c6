package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2226678.main;

/**
 * The home page's chrome client: hands progress and titles to the wrapped client, and lets a page
 * pick a file; main gets the picked file (request 3) and answers the page through this wrapper.
 */
public final class WebChromeWrapper extends WebChromeClient implements ValueCallback<Uri> {
	private main activity;
	private WebChromeClient client;
	private ValueCallback<Uri[]> filesCallback;

	public WebChromeWrapper(main activity, WebChromeClient client) {
		this.activity = activity;
		this.client = client;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}

	@Override
	public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		// Kept until main hands back the pick. A second chooser before that replaces this
		// callback.
		filesCallback = callback;
		main.setFileCallback(activity, this);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
		// Request code 3 is how main knows to answer through this wrapper.
		activity.startActivityForResult(Intent.createChooser(intent, null), 3);
		// True tells the web view that the callback will be answered.
		return true;
	}

	public final void onReceiveValue(Uri uri) {
		// A cancelled pick arrives as null and is passed on as null, which ends the page's
		// request.
		filesCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
	}
}
