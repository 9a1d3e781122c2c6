package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ImgTxtButton;

/**
 * Colours the label of a button built from a layout while it has the focus.
 */
public final class StyledButtonFocusListener implements View.OnFocusChangeListener {
	public StyledButtonFocusListener(ImgTxtButton button) {
	}

	/**
	 * The label is found by the tag "mText". A button without that child throws
	 * NullPointerException.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(
				hasFocus ? R.color.tab_text_selected : R.color.default_textColor));
	}
}
