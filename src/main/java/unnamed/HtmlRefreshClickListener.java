package unnamed;

import android.view.View;

/**
 * Refresh button of the HTML mode: reloads the shown page.
 */
final class HtmlRefreshClickListener implements View.OnClickListener {
	private HtmlModeSetupRunnable owner;

	HtmlRefreshClickListener(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Reloads whatever the web view shows now.
		owner.loader.activity.webView.reload();
	}
}
