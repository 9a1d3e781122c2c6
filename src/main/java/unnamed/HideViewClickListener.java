/*
 * Click listener that hides the activity's tipView with GONE, so the tip also stops taking layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;
	public HideViewClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.tipView.setVisibility(View.GONE);
	}
}
