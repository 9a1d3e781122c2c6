/*
 * Builds a row of a minus label, a number field and a plus label, all sized from one 36 dp unit.
 * The count field holds the last number read from the text. Every change goes through the text:
 * the buttons, setCount, setMax and typing all set it. afterTextChanged is the only place that
 * updates count and calls the listener. Text that does not parse, such as an empty field, leaves
 * count and the listener untouched.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.OnCountChangeListener;

/**
 * Count picker: minus button, the count, plus button. The buttons keep the count between 1 and the
 * maximum; a typed count (when editable) is taken as it is. Each new count is told to the listener.
 */
public class MyRange extends LinearLayout implements View.OnClickListener, TextWatcher {
	private TextView minus, plus;
	private EditText value;
	private int count = 1;
	private int max = Integer.MAX_VALUE;
	private OnCountChangeListener listener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// At density 2.0 this is 72 px, so each label is 72 by 72 and the field is 144 by 72.
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		minus = button(context, "-", size);
		value = new EditText(context);
		value.setInputType(InputType.TYPE_CLASS_NUMBER);
		value.setGravity(Gravity.CENTER);
		value.setText("1");
		addView(value, new LayoutParams(size * 2, size));
		plus = button(context, "+", size);
		// Added after setText("1"), so the first text does not reach the listener; count already
		// starts at 1 to match.
		value.addTextChangedListener(this);
	}

	private TextView button(Context context, String text, int size) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(size, size));
		return button;
	}

	public void setEditable(boolean editable) {
		value.setEnabled(editable);
	}

	public void setMax(int max) {
		this.max = max;
		// Only a count above the new maximum is lowered. For example, count 5 with setMax(3) sets
		// the text to "3". A maximum below 1 sets the count to 1.
		if (count > max)
			setCount(Math.max(max, 1));
	}

	public void setCount(int count) {
		value.setText(String.valueOf(count));
	}

	public int getValue() {
		return count;
	}

	public void setOnChange(OnCountChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With count 3 and max 3, plus gives 3 again and nothing is set, so the listener is not
		// called.
		int next = v == plus ? Math.min(count + 1, max) : Math.max(count - 1, 1);
		if (next != count) {
			setCount(next);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			count = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			return;
		}
		if (listener != null) {
			listener.onCountChange(count);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
