/*
 * Fetches one page for the grid's selected action on a worker thread. The loading flag is set
 * first so that GridScrollListener does not start a second load. A page whose status reports
 * failure goes to FetchSuccessRunnable on the handler, and a successful page goes to refreshView.
 * An exception dismisses the progress dialog, clears the loading flag and posts
 * FetchErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridView;

public final class GridFetchTask implements Runnable {

    final CListGridView grid;

    public GridFetchTask(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        CListGridView.setLoading(grid, true);
        try {
            CListGridView.setPageState(grid,
                    ImageUrlBuilder.fetchList(CListGridView.getActivity(grid), CListGridView.getSelectedItem(grid), "",
                    CListGridView.getPageIndex(grid), 0, CListGridView.isFetching(grid)));
            // The fetching flag is used only by this call and then cleared, so later fetches send
            // false.
            CListGridView.setFetching(grid, false);
            if (CListGridView.getPageState(grid).status.success == false) {
                ApiResult result = CListGridView.getPageState(grid).status;
                String message = CListGridView.getPageState(grid).status.message;
                CListGridView.getHandler(grid).post(new FetchSuccessRunnable(this, result, message));
            } else {
                CListGridView.refreshView(grid);
            }
        } catch (Exception e) {
            CListGridView.getProgressDialog(grid).dismiss();
            CListGridView.setLoading(grid, false);
            CListGridView.getHandler(grid).post(new FetchErrorRunnable(this, e));
        }
    }
}
