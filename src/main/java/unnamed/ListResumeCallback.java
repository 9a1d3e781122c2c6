package unnamed;

import cn.ralrotra.client2226678.view.CListView;

/**
 * Shows the list's actions in the title bar again each time its activity comes back.
 */
public final class ListResumeCallback implements RefreshListener {
	private CListView view;

	public ListResumeCallback(CListView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		// Uses the page already held; nothing is fetched again on resume.
		CListView.getActivity(view).applyListInfo(CListView.getPageState(view));
	}
}
