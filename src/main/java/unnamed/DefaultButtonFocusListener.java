package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ImgTxtButton;

/**
 * Colours the label of a button built in code while it has the focus.
 */
public final class DefaultButtonFocusListener implements View.OnFocusChangeListener {
	public DefaultButtonFocusListener(ImgTxtButton button) {
	}

	/**
	 * The label is looked up by its view tag "mText", so the button must give its TextView that
	 * tag.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(
				hasFocus ? R.color.title_up : R.color.default_textColor));
	}
}
