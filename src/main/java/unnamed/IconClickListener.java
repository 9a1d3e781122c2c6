/*
 * Click handler on the loaded icon that runs the first action item, if there is one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask owner;
	
	IconClickListener(IconLoadTask task) {
		owner = task;
	}
	
	@Override
	public final void onClick(View view) {
		if (owner.items.size() > 0) {
			// Removes the pending timeout task and hides the root layout before launching, so the
			// timeout cannot fire after the user has chosen.
			owner.activity.handler.removeCallbacks(HtmlModeActivity.getTimeoutTask(owner.activity));
			HtmlModeActivity.getRootLayout(owner.activity).setVisibility(View.GONE);
			ActionLauncher.startAction(owner.activity, (ActionItem)owner.items.get(0), null);
		}
	}
}
