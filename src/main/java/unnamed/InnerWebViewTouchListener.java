/*
 * Touch handler on the web content. Unless the item's view type is 1, any touch hides the toolbar
 * and shows the menu and back controls. Releasing gives the view focus. The sliding layout accepts
 * touches only while the content is scrolled fully left and the finger moves right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewTouchListener implements View.OnTouchListener {
	private InnerWebView innerView;
	private ActionItem state;
	public InnerWebViewTouchListener(InnerWebView innerView,ActionItem state) {
		this.innerView = innerView;
		this.state = state;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		if (state.viewType != 1) {
			innerView.toolbar.setVisibility(View.GONE);
			innerView.menu.setVisibility(View.VISIBLE);
			innerView.goback.setVisibility(View.VISIBLE);

		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			
			if (!v.hasFocus()) {
				v.requestFocus();
			}

			if (!v.hasFocus()) {
				v.requestFocus();
			}

			break;

		case MotionEvent.ACTION_DOWN:

			innerView.x1 = event.getX();

			break;

		case MotionEvent.ACTION_MOVE:

			innerView.x2 = event.getX();

			// For example, a down at x 100 and a move to x 160 give 100 - 160 = -60, so with
			// scrollX 0 the sliding layout becomes touchable.
			if (v.getScrollX() == 0 && innerView.x1 - innerView.x2 < 0) {
				innerView.context.slidingLayout.setTouchable(true);
			} else {
				innerView.context.slidingLayout.setTouchable(false);
			}

			break;
		}
		return false;
	}

}
