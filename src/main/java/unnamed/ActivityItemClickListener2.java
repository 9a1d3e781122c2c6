/*
 * Behaves the same as ActivityItemClickListener: a click calls switchTo on the BaseActivity with
 * its stored index and true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

public final class ActivityItemClickListener2 implements View.OnClickListener {
	public ActivityItemClickListener2(BaseActivity baseActivity, int index) {
		activity = baseActivity;
		this.index = index;
	}
	
	@Override
	public final void onClick(View v) {
		activity.switchTo(index, true);
	}
	
	private BaseActivity activity;
	private int index;
}
