/*
 * Hides the activity's menuHelper on any touch of the attached view, returning false so the touch
 * still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

/**
 * 活动触摸事件监听器
 */
public final class ActionTouchListener implements View.OnTouchListener {
	public ActionTouchListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.menuHelper.hide();
		return false;
	}
	
	private BaseActivity activity;
}
