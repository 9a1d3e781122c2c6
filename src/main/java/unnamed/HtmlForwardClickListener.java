/*
 * Moves the activity's web view one page forward in its history when there is one; otherwise does
 * nothing.
 */
package unnamed;

import android.view.View;

/**
 * Forward button of the HTML mode.
 */
final class HtmlForwardClickListener implements View.OnClickListener {
	private HtmlModeSetupRunnable owner;

	HtmlForwardClickListener(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.loader.activity.webView.canGoForward()) {
			owner.loader.activity.webView.goForward();
		}
	}
}
