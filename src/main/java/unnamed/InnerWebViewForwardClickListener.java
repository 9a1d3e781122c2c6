/*
 * Forward button for the inner web view; a tap does nothing when the page has no forward history.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewForwardClickListener implements View.OnClickListener {
	private InnerWebView innerView;

	public InnerWebViewForwardClickListener(InnerWebView innerView) {
		this.innerView = innerView;
	}

	@Override
	public final void onClick(View v) {
		if (innerView.webView.canGoForward()) {
			innerView.webView.goForward();
		}
	}

}
