/*
 * Drags the touched view and view.menu vertically together, following the finger's raw Y position.
 * ACTION_DOWN records the start and arms dragging. ACTION_MOVE shifts both views once the movement
 * exceeds 5 pixels, kept within the screen. The change flag records whether any drag happened
 * before ACTION_UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {

	private ContentShowView view;

	public ContentTouchListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// event down
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_MOVE:// event move
			int dy = (int) event.getRawY() - view.webviewtool_y;
			int left = v.getLeft();
			int menuLeft = view.menu.getLeft();
			int top = v.getTop();
			int newTop = top + dy;
			int right = v.getRight();
			int menuRight = view.menu.getRight();
			int bottom = v.getBottom();
			int newBottom = bottom + dy;
			// Both edges move by dy, so this fires only when |dy| > 5. A 3 px move is ignored and
			// the stored Y is kept, so small moves add up.
			if (view.canscroll
					&& (Math.abs(newTop - v.getTop()) > 5 || Math.abs(newBottom
							- v.getBottom()) > 5)) {
				// Clamped to [0, screenHeight] with the height kept: a top of −10 becomes 0 and
				// the bottom becomes the height.
				if (newTop < 0) {
					newTop = 0;
					newBottom = newTop + v.getHeight();
				}
				if (newBottom > view.screenHeight) {
					newBottom = view.screenHeight;
					newTop = newBottom - v.getHeight();
				}
				v.layout(left, newTop, right, newBottom);
				view.menu.layout(menuLeft, newTop, menuRight, newBottom);
				// The reference Y is reset so that the next move is measured from here.
				view.webviewtool_y = (int) event.getRawY();
				view.change = true;
			}
			break;
		case MotionEvent.ACTION_UP:// event up
			// a tap without dragging acts as back
			if (!view.change) {
				if (view.historyback.size() > 1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;

		}
		// Returning false leaves the event to the view's other touch handling.
		return false;
	}

}
