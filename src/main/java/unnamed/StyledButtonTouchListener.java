/*
 * Recolours the child view tagged "mText" of a touched button. A press sets the selected colour,
 * and any later event except a move sets the default colour, so both release and cancel restore
 * it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ImgTxtButton;

/**
 * Colours the label of a button built from a layout while it is pressed.
 */
public final class StyledButtonTouchListener implements View.OnTouchListener {
	public StyledButtonTouchListener(ImgTxtButton button) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.tab_text_selected));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.default_textColor));
		}
		// Returning false leaves the event to the view's own click and focus handling.
		return false;
	}
}
