package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the HTML mode's web view the focus on touch, so its inputs take the keyboard.
 */
final class WebTouchListener implements View.OnTouchListener {
	WebTouchListener(HtmlModeSetupRunnable owner) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
				&& !v.hasFocus()) {
			v.requestFocus();
		}
		// False lets the web view handle the touch too, so taps still reach the page.
		return false;
	}
}
