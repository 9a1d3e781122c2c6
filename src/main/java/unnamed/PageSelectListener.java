/*
 * Tracks the album gallery's selected page: the sliding layout accepts touches only on the first
 * page, and the title shows position plus one over the total, e.g. position 2 of 5 shows "3/5".
 * The activity argument is not stored; the activity is read from the layout.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.AlbumActivity;

/**
 * 页切换事件监听器
 */
final class PageSelectListener implements
		AdapterView.OnItemSelectedListener {
	PageSelectListener(AlbumLayout layout, AlbumActivity activity) {
		this.layout = layout;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		if (position == 0) {
			layout.activity.slidingLayout.setTouchable(true);
		} else {
			layout.activity.slidingLayout.setTouchable(false);
		}
		(AlbumActivity.getTitleView(layout.activity)).setText(""
				+ (position + 1) + "/"
				+ AlbumActivity.getNames(layout.activity).length);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

	private AlbumLayout layout;
}
