/*
 * Runnable form of HideViewClickListener: when run, it sets the activity's tipView to GONE.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;
	public HideViewRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tipView.setVisibility(View.GONE);
	}
}
