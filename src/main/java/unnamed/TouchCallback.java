package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch event a LayoutRelative dispatches.
 */
public interface TouchCallback {
	/**
	 * Called with each event. It returns nothing, so it cannot consume one.
	 */
	public void onTouch(MotionEvent event);
}
