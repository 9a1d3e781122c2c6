/*
 * Back button for the inner web view. When the page has history it goes back and sets the forward
 * button image by whether forward navigation remains, counting more than one historyforward entry
 * as remaining. With no history it finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewBackClickListener implements View.OnClickListener {
	private InnerWebView innerView;
	public InnerWebViewBackClickListener(InnerWebView innerView) {
		this.innerView = innerView;
	}

	@Override
	public final void onClick(View v) {
		if (innerView.webView.canGoBack()) {
			innerView.webView.goBack();

			if (innerView.historyforward.size() > 1
					|| innerView.webView.canGoForward()) {
				innerView.forward.setImageResource(2130837594);
			} else {
				innerView.forward.setImageResource(2130837595);
			}
		} else {
			innerView.context.finish();
		}

	}

}
