/*
 * On press or release, gives the touched view focus if it lacks it. It then returns false, so the
 * touch still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.main;

public final class FocusOnTouchListener  implements View.OnTouchListener {
	public FocusOnTouchListener(main mainActivity) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			return false;
		}

		return false;
	}
}
