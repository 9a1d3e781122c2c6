/*
 * TouchCallback that calls the BaseActivity's hideTip on every touch event it receives, ignoring
 * the event itself.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2226678.BaseActivity;

public final class TouchHideListener implements TouchCallback {
	private BaseActivity activity;
	public TouchHideListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		activity.hideTip();
	}
}
