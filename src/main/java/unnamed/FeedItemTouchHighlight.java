/*
 * Gives a feed row a pressed colour on touch down and restores the resting colour on any event but
 * a move.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class FeedItemTouchHighlight implements View.OnTouchListener {
	FeedItemTouchHighlight(PersonDetailItemAdapter adapter) {}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(v.getResources().getColor(2131230754));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			v.setBackgroundColor(v.getResources().getColor(2131230752));
		
		// Returning false leaves the touch unconsumed, so the row's click listener still fires.
		return false;
	}
}
