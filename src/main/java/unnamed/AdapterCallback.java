package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: measures how fast the list scrolls (rows per second, for the row
 * animation) and hands each scroll position on to its load-more listener.
 */
public final class AdapterCallback implements AbsListView.OnScrollListener {
	private ScrollListener2 listener;
	private int lastFirst;
	private long lastTime;
	private double scrollSpeed;

	public void setOnLoadMoreListener(ScrollListener2 listener) {
		this.listener = listener;
	}

	public double getScrollSpeed() {
		return scrollSpeed;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reset on stop, so the next rows don't animate at an old speed.
		if (scrollState == SCROLL_STATE_IDLE) {
			scrollSpeed = 0;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		long now = System.currentTimeMillis();
		// Only a change of the first visible row is measured; scrolling within a row keeps the
		// last speed.
		if (firstVisibleItem != lastFirst) {
			// Rows per second. Example: first row 10 to 13 in 150 ms gives 3 * 1000 / 150 = 20.
			// The first change has no earlier time and gives 0. The max(1, …) avoids dividing by 0
			// when two changes share a millisecond.
			scrollSpeed = lastTime == 0 ? 0 : Math.abs(firstVisibleItem - lastFirst) * 1000.0 / Math.max(1, now - lastTime);
			lastFirst = firstVisibleItem;
			lastTime = now;
		}
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
