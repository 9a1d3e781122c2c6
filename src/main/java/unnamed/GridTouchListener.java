package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.view.CListGridView;

/**
 * Closes the activity's menu bar when the grid is touched; the grid still gets the touch.
 */
public final class GridTouchListener implements View.OnTouchListener {
	private CListGridView grid;

	public GridTouchListener(CListGridView grid) {
		this.grid = grid;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// This acts only on ACTION_DOWN, once per gesture. Returning false lets the grid still
		// scroll and click.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CListGridView.getActivity(grid).menuHelper.hide();
		}
		return false;
	}
}
