package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the stop button while it is pressed.
 */
final class StopTouchListener implements View.OnTouchListener {
	StopTouchListener(HtmlModeSetupRunnable owner) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.5f);
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			v.setAlpha(1f);
		}
		// false lets the click listener stop the page
		return false;
	}
}
