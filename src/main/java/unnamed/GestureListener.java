package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client2226678.component.LayoutRelative;

/**
 * Watches a LayoutRelative's touches: a mainly horizontal scroll marks it scrolled, so it takes
 * the touch from its children, and a horizontal fling is handed to its scroll listener.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final LayoutRelative layout;

	public GestureListener(LayoutRelative layout) {
		this.layout = layout;
	}

	private static boolean horizontal(MotionEvent e1, MotionEvent e2) {
		// Mainly horizontal means more than twice the vertical movement: 30 px across and 14 down
		// counts, 30 and 15 does not. e1 may be null.
		return e1 != null && Math.abs(e2.getX() - e1.getX()) > 2 * Math.abs(e2.getY() - e1.getY());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// A vertical scroll leaves the layout unmarked and the touch with its children.
		return horizontal(e1, e2) && LayoutRelative.markScrolled(layout, true);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		ScrollListener listener = LayoutRelative.getScrollListener(layout);
		if (listener == null || !horizontal(e1, e2)) {
			return false;
		}
		// A positive X velocity is a fling to the right.
		listener.onSlide(velocityX > 0);
		return true;
	}
}
