package unnamed;

import android.view.View;

/**
 * Back button of the HTML mode: goes back in the page's history.
 */
final class BackClickListener implements View.OnClickListener {
	private HtmlModeSetupRunnable owner;

	BackClickListener(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// On the first page the button does nothing; it never closes the screen.
		if (owner.loader.activity.webView.canGoBack()) {
			owner.loader.activity.webView.goBack();
		}
	}
}
