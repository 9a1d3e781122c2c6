/*
 * Click listener that reloads the current page of the inner view's WebView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewReloadClickListener implements View.OnClickListener {
	private InnerWebView innerView;
	public InnerWebViewReloadClickListener(InnerWebView innerView) {
		this.innerView = innerView;
	}

	@Override
	public final void onClick(View v) {

		innerView.webView.reload();
	}

}
