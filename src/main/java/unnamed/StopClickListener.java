/*
 * Clicking the HTML mode's stop button stops the web view's page load and clears the activity's
 * loading flag. It then hides the stop button and shows the refresh button in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * Stop button of the HTML mode: stops loading the page.
 */
final class StopClickListener implements View.OnClickListener {
	private HtmlModeSetupRunnable owner;

	StopClickListener(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.loader.activity.webView.stopLoading();
		HtmlModeActivity.setLoading(owner.loader.activity, false);
		HtmlModeActivity.getBtnStop(owner.loader.activity).setVisibility(View.GONE);
		HtmlModeActivity.getBtnRefresh(owner.loader.activity).setVisibility(View.VISIBLE);
	}
}
