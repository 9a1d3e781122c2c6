package unnamed;

import cn.ralrotra.client2226678.view.CListView;

/**
 * Loads the list's next page when its last row comes into view.
 */
public final class ListScrollCallback implements ScrollListener2 {
	private CListView view;

	public ListScrollCallback(CListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Remembering firstVisibleItem keeps repeated scroll events at the end from loading twice.
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != CListView.getSelectedIndex(view)) {
			CListView.setSelectedIndex(view, firstVisibleItem);
			// Stops at the last page and while a load runs. Refreshing is cleared so the new page
			// is added to the list rather than replacing it. The index moves on before the thread
			// starts.
			if (CListView.getPageIndex(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
				CListView.setRefreshing(view, false);
				CListView.nextPageIndex(view);
				new Thread(CListView.getLoadTask(view)).start();
			}
		}
	}
}
