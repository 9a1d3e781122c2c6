/*
 * Gives file list rows feedback on press. A press sets the touch colour, and any action other than
 * a move restores the row's stripe colour, the same colours FileListAdapter uses.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.R;

final class RowTouchListener implements View.OnTouchListener {
	private int rowPosition;

	RowTouchListener(FileListAdapter parent, int position) {
		rowPosition = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 交互效果
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(v.getResources().getColor(R.color.row_touch));
		else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// Release, cancel and any other non-move action all restore the stripe, so the
			// highlight does not stay on.
			if (rowPosition % 2 == 1)
				v.setBackgroundColor(v.getResources().getColor(
						R.color.row_bg));
			else
				v.setBackgroundColor(v.getResources().getColor(
						R.color.bg_color));
		}
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
