/*
 * A click calls switchTo on the owning BaseActivity with the index fixed at construction and true,
 * so each item switches to its own position.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

/**
 * 切换项点击事件监听器
 */
public final class ActivityItemClickListener implements View.OnClickListener {
	public ActivityItemClickListener(BaseActivity baseActivity, int index) {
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
