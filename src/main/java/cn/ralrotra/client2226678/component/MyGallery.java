package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A gallery that moves one picture per fling, like a pager.
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling acts as one arrow key, so it moves exactly one picture whatever its speed. A
		// rightward fling (positive velocity) goes to the previous picture.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Returning true consumes the fling, so the gallery's own momentum scroll never runs.
		return true;
	}

	/** Shows the next picture, if any; may be called from any thread. */
	public void showNext() {
		// Posting runs both the bounds check and the move on the UI thread, against the count at
		// that time.
		post(new Runnable() {
			public void run() {
				if (getSelectedItemPosition() < getCount() - 1)
					setSelection(getSelectedItemPosition() + 1);
			}
		});
	}

	/** Shows the previous picture, if any; may be called from any thread. */
	public void showPrevious() {
		post(new Runnable() {
			public void run() {
				if (getSelectedItemPosition() > 0)
					setSelection(getSelectedItemPosition() - 1);
			}
		});
	}
}
