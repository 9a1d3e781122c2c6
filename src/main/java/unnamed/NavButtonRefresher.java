package unnamed;

import cn.ralrotra.client2226678.R;

/**
 * Sets the forward button to its disabled image when the view's forward history has one entry or
 * none and the WebView cannot go forward. It then resets the header title.
 */
final class NavButtonRefresher implements Runnable {
	
	private InnerWebViewClient owner;
	
	NavButtonRefresher(InnerWebViewClient webclient) {
		owner = webclient;
	}

	@Override
	public final void run() {
		if (owner.webView.historyforward.size() <= 1 && !owner.webView.webView.canGoForward()) {
			owner.webView.forward.setImageResource(R.drawable.forward_disable);
		} else {
			owner.webView.forward.setImageResource(R.drawable.forward_normal);
		}
		owner.webView.context.setHeaderTitle(owner.webView.OrgTitle, null);
	}

}
