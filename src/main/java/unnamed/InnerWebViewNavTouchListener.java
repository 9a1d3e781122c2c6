/*
 * Touch handler that makes the back control both draggable and tappable. Down records the raw Y
 * and arms dragging. Moves shift the control and the menu vertically, clamped to the screen
 * height, and mark the gesture as a drag. An up with no drag navigates back like the back button,
 * setting the forward image, or finishes the activity when there is no history.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewNavTouchListener implements View.OnTouchListener {
	private InnerWebView innerView;

	public InnerWebViewNavTouchListener(InnerWebView innerView) {
		this.innerView = innerView;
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
			if (!innerView.change) {
				if (innerView.webView.canGoBack()) {
					innerView.webView.goBack();

					if (innerView.historyforward.size() > 1
							|| innerView.webView.canGoForward()) {
						innerView.forward
								.setImageResource(2130837594);
					} else {
						innerView.forward
								.setImageResource(2130837595);
					}
				} else {
					innerView.context.finish();
				}
			}
			innerView.canscroll = false;

			break;
		case MotionEvent.ACTION_MOVE:
			
			int y = (int) event.getRawY();
			int move = y - innerView.webviewtool_y;

			int left = v.getLeft();
			int right = v.getRight();
			int top = v.getTop();
			int bottom = v.getBottom();
			int newtop = top + move;
			int newbottom = bottom + move;

			int leftmenu = innerView.menu.getLeft();
			int rightmenu = innerView.menu.getRight();

			// Only moves that pass this 5-pixel test set change, so a gesture that never passes it
			// is handled on up as a tap.
			if (innerView.canscroll
					&& (Math.abs(newtop - v.getTop()) > 5 || Math
							.abs(newbottom - v.getBottom()) > 5)) {

				if (newtop < 0) {
					newtop = 0;
					newbottom = newtop + v.getHeight();
				}

				if (newbottom > innerView.screenHeight) {
					newbottom = innerView.screenHeight;
					newtop = newbottom - v.getHeight();
				}

				v.layout(left, newtop, right, newbottom);
				innerView.menu.layout(leftmenu, newtop, rightmenu, newbottom);
				// Rebasing the raw Y makes the next move relative to where the control now sits.
				innerView.webviewtool_y = (int) event.getRawY();
				innerView.change = true;
			}

			break;
		}
		// Returns false so the view's own touch handling still runs.
		return false;

	}
}
