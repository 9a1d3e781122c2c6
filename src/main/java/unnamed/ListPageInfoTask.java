package unnamed;

import cn.ralrotra.client2226678.view.CListView;

/**
 * Shows the list's page state: a failed page's actions in the selection dialog, else the page's
 * entries added to the list (replacing them on a refresh) and its actions in the header and title.
 */
public final class ListPageInfoTask implements Runnable {
	private CListView view;

	public ListPageInfoTask(CListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ListInfo page = CListView.getPageState(view);
		// Cleared before either path, including the early return for a failed page, so a later
		// load can start.
		CListView.setLoading(view, false);
		if (!page.status.success) {
			view.showSelectionDialog(CListView.getActivity(view), page.status);
			return;
		}
		if (CListView.isRefreshing(view)) {
			// Dropping the old entries first makes the size check below treat a refresh like the
			// first page, so the header is rebuilt.
			CListView.getFetchedItems(view).clear();
		}
		// The header is built from the first page only; later pages just drop their function items.
		if (CListView.getFetchedItems(view).size() > 0) {
			CListView.removeFunctionItems(view, page.actions);
		} else {
			view.updateItems(page.actions);
		}
		CListView.getFetchedItems(view).addAll(page.imageItems);
		// Later pages only notify the existing adapter, which already shares the fetched list that
		// was just extended.
		if (CListView.getListView(view).getAdapter() instanceof ImageItemListAdapter) {
			((ImageItemListAdapter) CListView.getListView(view).getAdapter()).notifyDataSetChanged();
		} else {
			CListView.getListView(view).setAdapter(new ImageItemListAdapter(view, CListView.getActivity(view),
					CListView.getScrollListener(view), CListView.getFetchedItems(view)));
		}
		CListView.setRefreshing(view, false);
		CListView.getActivity(view).applyListInfo(page);
	}
}
