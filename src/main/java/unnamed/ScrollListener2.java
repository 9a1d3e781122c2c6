package unnamed;

/**
 * Told of a list's scroll position, to load the next page when its end comes into view.
 */
public interface ScrollListener2 {
	/**
	 * List positions: first visible index, visible count, total item count.
	 */
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
