/*
 * Reacts to the HTML mode's web view: page start and finish toggle the activity's loading state
 * and, when its navigation bar is shown, swap stop and refresh and update back and forward from
 * the view's history. Link clicks go through ImageUrlBuilder.handleUrl first, which decides
 * whether the web view loads them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * Web view client of the HTML mode: the stop button shows while a page loads, the refresh button
 * after; images load once the text is in; app links open their actions.
 */
final class PageClient extends WebViewClient {
	private HtmlModeSetupRunnable owner;

	PageClient(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		HtmlModeActivity activity = owner.loader.activity;
		HtmlModeActivity.setLoading(activity, true);
		if (activity.webModeInfo.showNav) {
			HtmlModeActivity.getBtnStop(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getBtnRefresh(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlModeActivity activity = owner.loader.activity;
		view.getSettings().setBlockNetworkImage(false);
		HtmlModeActivity.setLoading(activity, false);
		HtmlModeActivity.setReady(activity, true);
		activity.title = view.getTitle();
		if (activity.webModeInfo.showNav) {
			HtmlModeActivity.getBtnStop(activity).setVisibility(View.GONE);
			HtmlModeActivity.getBtnRefresh(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getBtnBack(activity).setEnabled(view.canGoBack());
			HtmlModeActivity.getBtnForward(activity).setEnabled(view.canGoForward());
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlResult urlResult = ImageUrlBuilder.handleUrl(owner.loader.activity, url);
		if (urlResult.loadInWebView) {
			// Returning false lets the web view load the URL itself; returning true below marks it
			// as handled by the app.
			return false;
		}
		if (urlResult.type == UrlType.ACTIONGROUP) {
			// The value is parsed as an int and handled again as an actionitems link, so 12 yields
			// actionitems:12; a non-numeric value throws NumberFormatException.
			ImageUrlBuilder.handleUrl(owner.loader.activity, "actionitems:" + Integer.parseInt(urlResult.value));
		}
		return true;
	}
}
