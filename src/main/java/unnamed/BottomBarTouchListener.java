package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.main;

/**
 * Touches on the ad layer over the home screen end there, so the screen under it can't be used
 * while the ad shows.
 */
public final class BottomBarTouchListener implements View.OnTouchListener {
	public BottomBarTouchListener(main activity) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch keeps it from reaching the views under the layer.
		return true;
	}
}
