package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2226678.view.ContentShowView;

/**
 * The article's web view client: images load once the text is in, unless the reader turned them
 * off; the next-page link loads the next page, app links open their actions. As the web view's touch listener it swaps the toolbar for
 * the floating buttons while reading (view type other than 1).
 */
public final class ContentWebClient extends WebViewClient implements View.OnTouchListener {
	private ContentShowView view;

	public ContentWebClient(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		// ShowImg 0 blocks network images; the default 1 shows them. Images are set after the page
		// finishes, so the text is not held up.
		webView.getSettings().setBlockNetworkImage(
				view.context.getSharedPreferences("htmlshow", Activity.MODE_PRIVATE).getInt("ShowImg", 1) == 0);
		super.onPageFinished(webView, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// the article's link to its next page
		if (url.startsWith("nextpage:")) {
			// The next page loads off the UI thread; true keeps the web view from following the
			// link.
			new Thread(view.loadContent).start();
			return true;
		}
		UrlResult urlResult = ImageUrlBuilder.handleUrl(view.context, url);
		// handleUrl has already acted; only URLs it marks load in the web view.
		if (urlResult.loadInWebView) {
			return false;
		}
		if (urlResult.type == UrlType.ACTIONGROUP) {
			// The group's id goes through handleUrl again as an actionitems: link. A non-numeric
			// value throws NumberFormatException.
			ImageUrlBuilder.handleUrl(view.context, "actionitems:" + Integer.parseInt(urlResult.value));
		}
		return true;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (view.item.viewType != 1) {
			view.toolbar.setVisibility(View.GONE);
			view.menu.setVisibility(View.VISIBLE);
			view.goback.setVisibility(View.VISIBLE);
		}
		// false lets the web view handle the touch as well.
		return false;
	}
}
