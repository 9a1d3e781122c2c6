package cn.ralrotra.client2226678;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that hands progress and titles to the wrapped client and a page's file input to
 * openFileChooser, which subclasses override to pick the file; the picked Uri comes back through
 * this object as the chooser's callback.
 */
public class MyWebChromeClient extends WebChromeClient implements ValueCallback<Uri> {
	private WebChromeClient client;
	/**
	 * Set by onShowFileChooser. onReceiveValue must only be called after that.
	 */
	private ValueCallback<Uri[]> filesCallback;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		filesCallback = callback;
		String[] types = params.getAcceptTypes();
		// Only the first accepted type is passed on, and none becomes "". Capture is passed as
		// "camera" only when the page asks for it.
		openFileChooser(this, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "");
		// Returning true promises the WebView that the callback will be answered.
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg);
	}

	/**
	 * The overloads chain down to here. By default this answers null at once, as if the chooser
	 * were cancelled.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		uploadMsg.onReceiveValue(null);
	}

	public void onReceiveValue(Uri uri) {
		// A single Uri is wrapped in an array, and null stays null so the page sees a cancelled
		// pick.
		filesCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
	}
}
