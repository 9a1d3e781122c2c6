package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A spec choice: text in a border, red and thicker while checked, grey otherwise; a disabled
 * choice (no such goods) is drawn faded.
 */
public class MyBorderTextView extends TextView {
	private final Paint paint = new Paint();
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * The new state shows on the next draw; this setter does not redraw.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The alpha fades the whole choice, text and border alike, and a re-enabled choice is
		// fully opaque again.
		setAlpha(enabled ? 1F : 0.4F);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(checked ? Color.rgb(0xe4, 0x39, 0x3c) : Color.LTGRAY);
		paint.setStrokeWidth(checked ? 4 : 2);
		// The one-pixel inset keeps the 2-pixel grey stroke, which is centred on the edge, wholly
		// inside the view.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
