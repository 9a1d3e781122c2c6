package unnamed;

import cn.ralrotra.client2226678.view.CListView;

/**
 * Fetches the list's current page in the background and hands it to the list on the UI thread.
 */
public final class ListLoadRunnable implements Runnable {
	final CListView view;

	public ListLoadRunnable(CListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Set first so scrolling during the fetch does not start a second load.
		CListView.setLoading(view, true);
		try {
			CListView.setPageState(view, ImageUrlBuilder.fetchList(CListView.getActivity(view), CListView.getSelectedItem(view), "",
					CListView.getPageIndex(view), 0, CListView.isFetching(view)));
			CListView.setFetching(view, false);
			// A failed page keeps the paging as it was; ListPageInfoTask then offers its actions.
			if (CListView.getPageState(view).status.success) {
				CListView.refreshView(view);
			} else {
				// This runs on a worker thread, so ListPageInfoTask, which touches views, is
				// posted to the view's handler.
				CListView.getHandler(view).post(new ListPageInfoTask(view));
			}
		} catch (Exception e) {
			// On any exception loading is cleared, so a later scroll can try again. The page state
			// keeps its previous value.
			CListView.setLoading(view, false);
			ActionLauncher.postMessage(CListView.getActivity(view), e.getMessage(), null);
		}
	}
}
