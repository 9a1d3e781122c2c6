/*
 * Refresh callback for the grid: each refresh passes the grid's current page state to the activity
 * through applyListInfo.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridView;

public final class GridDataCallbackAdapter implements RefreshListener {

    private CListGridView grid;

    public GridDataCallbackAdapter(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void onRefresh() {
        CListGridView.getActivity(grid).applyListInfo(CListGridView.getPageState(grid));
    }
}
