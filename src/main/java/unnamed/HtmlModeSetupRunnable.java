/*
 * Sets up the web screen of HtmlModeActivity, posted by AdLoaderRunnable as its final step. It
 * binds the bottom bar and its buttons, wires the navigation listeners only when
 * webModeInfo.showNav is set, configures the WebView with its clients, listeners and a JavaScript
 * bridge, and then loads webModeInfo.url. Every listener receives this runnable and reaches the
 * activity through loader.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.HtmlModeActivity;
import cn.ralrotra.client2226678.JavascriptInterface;

final class HtmlModeSetupRunnable implements Runnable {
	HtmlModeSetupRunnable(AdLoaderRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// The title is reset and url is taken from webModeInfo, so the page loaded at the end is
		// the one given there.
		loader.activity.title = "";
		loader.activity.url = loader.activity.webModeInfo.url;

		HtmlModeActivity.setBottomBar(loader.activity, ((LinearLayout) loader.activity.findViewById(2131296426)));
		HtmlModeActivity.setBtnBack(loader.activity, ( (ImageView) loader.activity.findViewById(2131296427) ));
		HtmlModeActivity.setBtnForward(loader.activity, ((ImageView) loader.activity.findViewById(2131296428)));
		HtmlModeActivity.setBtnMenu(loader.activity, ((ImageView) loader.activity.findViewById(2131296432)));
		HtmlModeActivity.setBtnRefresh(loader.activity, ((ImageView) loader.activity.findViewById(2131296430)));
		HtmlModeActivity.setBtnStop(loader.activity, ((ImageView) loader.activity.findViewById(2131296431)));
		HtmlModeActivity.setBtnHome(loader.activity, ((ImageView) loader.activity.findViewById(2131296429)));
		// Home stays hidden in both branches below.
		HtmlModeActivity.getBtnHome(loader.activity).setVisibility(View.GONE);

		// Without showNav no click or touch listener is set on any button; stop, menu and the
		// whole bottom bar are hidden.
		if ( loader.activity.webModeInfo.showNav ) {
			HtmlModeActivity.getBtnBack(loader.activity).setOnClickListener(new BackClickListener(this));
			HtmlModeActivity.getBtnForward(loader.activity).setOnClickListener(new HtmlForwardClickListener(this));
			HtmlModeActivity.getBtnRefresh(loader.activity).setOnClickListener(new HtmlRefreshClickListener(this));
			HtmlModeActivity.getBtnStop(loader.activity).setOnClickListener(new StopClickListener(this));
			HtmlModeActivity.getBtnStop(loader.activity).setOnTouchListener(new StopTouchListener(this));
			HtmlModeActivity.getBtnMenu(loader.activity).setOnTouchListener(new MenuTouchListener(this));
		} else {
			HtmlModeActivity.getBtnStop(loader.activity).setVisibility(View.GONE);
			HtmlModeActivity.getBtnMenu(loader.activity).setVisibility(View.GONE);
			HtmlModeActivity.getBottomBar(loader.activity).setVisibility(View.GONE);
		}
		
		loader.activity.webView = (WebView) loader.activity.findViewById(2131296425);
		// JavaScript must be on for pages to use the "zhuievent" bridge added below; form data and
		// passwords are not saved.
		loader.activity.webView.getSettings().setJavaScriptEnabled(true);
		loader.activity.webView.getSettings().setSaveFormData(false);
		loader.activity.webView.getSettings().setSavePassword(false);
		loader.activity.webView.getSettings().setSupportZoom(false);
		loader.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		loader.activity.webView.requestFocus(View.FOCUS_DOWN);
		// Database and DOM storage let pages keep local data between loads.
		loader.activity.webView.getSettings().setDatabaseEnabled(true);
		loader.activity.webView.getSettings().setDomStorageEnabled(true);
		loader.activity.webView.setWebChromeClient(new ChromeClient(this, new WebChromeClient()));
		loader.activity.webView.setOnTouchListener(new WebTouchListener(this));
		loader.activity.webView.setDownloadListener(new DownloadStartListener(this));
		loader.activity.webView.getSettings().setSupportMultipleWindows(false);
		loader.activity.webView.getSettings().setUseWideViewPort(true);
		loader.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		loader.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts reach the JavascriptInterface object under the name "zhuievent".
		loader.activity.webView.addJavascriptInterface(new JavascriptInterface(loader.activity), "zhuievent");
		
		loader.activity.webView.setWebViewClient(new PageClient(this));
		
		// Network images are not fetched for the page until setBlockNetworkImage(false) is called.
		loader.activity.webView.getSettings().setBlockNetworkImage(true);
		// Loading comes last so every setting and client above applies to the first page.
		loader.activity.webView.loadUrl(loader.activity.url);
		ImageUrlBuilder.logDebug("ZhuiDebug", loader.activity.url);
	}

	/**
	 * Gives the listeners created here access to the activity.
	 */
	final AdLoaderRunnable loader;
}
