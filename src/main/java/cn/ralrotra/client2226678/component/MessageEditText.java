/*
 * An EditText whose getMessage and setMessage read and set its text as a plain String; the
 * attribute constructor lets layouts inflate it.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The box a chat message is typed in.
 */
public class MessageEditText extends EditText {
	public MessageEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getMessage() {
		return getText().toString();
	}

	public void setMessage(String message) {
		setText(message);
	}
}
