/*
 * Lets the user drag a view vertically and moves the content view's goback control with it,
 * keeping the gesture state in fields on the content view. Down records the raw Y and arms
 * dragging, and moves shift both views. Up without a drag hides goback and the menu and shows the
 * toolbar, unless the item's view type is 1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentShowDragListener implements View.OnTouchListener {
	private ContentShowView contentView;
	private ActionItem state;
	public ContentShowDragListener(ContentShowView contentView,ActionItem state) {
		this.contentView = contentView;
		this.state = state;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int eventaction = event.getAction();

		switch (eventaction) {
		case MotionEvent.ACTION_DOWN:
			// 记录手指按下时的坐标
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;

			break;
		case MotionEvent.ACTION_UP:
			if (!contentView.change && state.viewType != 1) {
				contentView.goback.setVisibility(View.GONE);
				contentView.menu.setVisibility(View.GONE);
				contentView.toolbar.setVisibility(View.VISIBLE);
			}
			contentView.canscroll = false;

			break;
		case MotionEvent.ACTION_MOVE:

			int rawY = (int) event.getRawY();
			int move = rawY - contentView.webviewtool_y;

			int left = contentView.goback.getLeft();
			int right = contentView.goback.getRight();
			int viewLeft = v.getLeft();
			int viewRight = v.getRight();
			int top = v.getTop();
			int bottom = v.getBottom();
			int newtop = top + move;
			int newbottom = bottom + move;

			// For example, with a top of 100 and a finger moving from raw Y 400 to 420, move is 20
			// and newtop is 120; that is more than 5, so the view moves.
			if (contentView.canscroll
					&& ((Math.abs(newtop - v.getTop()) > 5) || (Math
							.abs(newbottom - v.getBottom()) > 5))) {

				if (newtop < 0) {
					newtop = 0;
					newbottom = newtop + v.getHeight();
				}

				if (newbottom > contentView.screenHeight) {
					newbottom = contentView.screenHeight;
					newtop = newbottom - v.getHeight();
				}

				v.layout(viewLeft, newtop, viewRight, newbottom);
				contentView.goback.layout(left, newtop, right, newbottom);
				// Resetting the baseline makes each move relative to the last applied position
				// rather than to the down point.
				contentView.webviewtool_y = (int) event.getRawY();
				contentView.change = true;

			}

			break;
		}
		// Returns false so the view's own touch and click handling still receives every event.
		return false;

	}
}
