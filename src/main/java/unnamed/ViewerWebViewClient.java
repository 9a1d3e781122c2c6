/*
 * WebView client for the image viewer that shows a long toast with the error description whenever
 * a page load fails.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2226678.ImageViewerActivity;
import cn.ralrotra.client2226678.R;

public final class ViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;
	
	public ViewerWebViewClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// The toast combines the error string resource with the description the WebView supplies.
		Toast.makeText(activity, activity.getString(R.string.error) + ": " + description, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// Only defers to the default behaviour; nothing extra happens when a page finishes.
		super.onPageFinished(view, url);
	}
}
