package unnamed;

import cn.ralrotra.client2226678.view.CListView;

/**
 * The refresh button of the list's activity: loads the list again from its first page.
 */
public final class ListPauseCallback implements RefreshCallback {
	private CListView view;

	public ListPauseCallback(CListView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		// Nothing here resets the page index; that is left to CListView.reload.
		CListView.reload(view, CListView.getActivity(view));
	}
}
