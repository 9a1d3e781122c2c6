/*
 * Click listener that finishes the BaseActivity given at construction, closing that screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

/**
 * 结束活动事件监听器
 */
public final class FinishClickListener implements View.OnClickListener {
	public FinishClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
	private BaseActivity activity;
}
