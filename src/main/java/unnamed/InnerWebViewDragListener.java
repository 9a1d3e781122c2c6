/*
 * Drag handler that moves a view vertically together with the inner view's goback control, keeping
 * the gesture state in fields on the inner view. Down stores the raw Y and arms dragging, and
 * moves shift both views. Up with no drag restores the toolbar and hides goback and the menu,
 * except when the item's view type is 1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewDragListener implements View.OnTouchListener {
	private InnerWebView innerView;
	private ActionItem state;

	public InnerWebViewDragListener(InnerWebView innerView, ActionItem state) {
		this.innerView = innerView;
		this.state = state;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int eventaction = event.getAction();

		switch (eventaction) {
		case MotionEvent.ACTION_DOWN:
			// 记录手指按下时的坐标
			innerView.webviewtool_y = (int) event.getRawY();
			innerView.canscroll = true;
			innerView.change = false;

			break;
		case MotionEvent.ACTION_UP:
			if (!innerView.change && state.viewType != 1) {
				innerView.goback.setVisibility(View.GONE);
				innerView.menu.setVisibility(View.GONE);
				innerView.toolbar.setVisibility(View.VISIBLE);
			}
			innerView.canscroll = false;

			break;
		case MotionEvent.ACTION_MOVE:

			int y = (int) event.getRawY();
			int move = y - innerView.webviewtool_y;

			int left = innerView.goback.getLeft();
			int right = innerView.goback.getRight();
			int viewLeft = v.getLeft();
			int viewRight = v.getRight();
			int top = v.getTop();
			int bottom = v.getBottom();
			int newtop = top + move;
			int newbottom = bottom + move;

			// A step counts as a drag only if it moves more than 5 pixels. For example, a delta of
			// 3 leaves the views in place and the baseline unchanged, so small steps add up until
			// they pass 5.
			if (innerView.canscroll
					&& ((Math.abs(newtop - v.getTop()) > 5) || (Math
							.abs(newbottom - v.getBottom()) > 5))) {

				// Clamping keeps the view between the top of the screen and screenHeight while
				// keeping its height.
				if (newtop < 0) {
					newtop = 0;
					newbottom = newtop + v.getHeight();
				}

				if (newbottom > innerView.screenHeight) {
					newbottom = innerView.screenHeight;
					newtop = newbottom - v.getHeight();
				}

				v.layout(viewLeft, newtop, viewRight, newbottom);
				innerView.goback.layout(left, newtop, right, newbottom);
				innerView.webviewtool_y = (int) event.getRawY();
				innerView.change = true;

			}

			break;
		}
		// Returns false so the view still handles these events itself.
		return false;

	}
}
