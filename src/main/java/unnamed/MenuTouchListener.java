package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.R;

/**
 * Touch on a menu entry: an option row is highlighted while pressed; the menu button of the HTML
 * mode opens the option list when released.
 */
public final class MenuTouchListener implements View.OnTouchListener {
	private HtmlModeSetupRunnable owner;
	private int position;

	/**
	 * Menu-button mode: owner is set, and the option list opens on release.
	 */
	MenuTouchListener(HtmlModeSetupRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Row mode: the adapter is not kept, and only the position matters, for the row colour.
	 */
	MenuTouchListener(OptionListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (owner != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent = new Intent(owner.loader.activity, OptionListActivity.class);
				intent.putExtra("isExtends", true);
				owner.loader.activity.startActivity(intent);
			}
			// Consumes every event of the menu button, so the list opens only once the finger
			// lifts.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.row_touch));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			v.setBackgroundColor(v.getResources().getColor(position % 2 == 1 ? R.color.row_bg : R.color.bg_color));
		}
		// Returning false leaves the row's own click handling to run.
		return false;
	}
}
