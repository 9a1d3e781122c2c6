/*
 * Loads the next page of the grid when the user scrolls to its end.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2226678.view.CListGridView;

public final class GridScrollListener implements AbsListView.OnScrollListener {

    private CListGridView grid;

    public GridScrollListener(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalCount) {
        // Only a grid with more items than fit on screen can page; when every item is visible,
        // nothing loads.
        if (visibleCount < totalCount) {
            // The end is reached when the last visible item is the last item: firstVisibleItem 12
            // with 8 visible out of 20 gives 12 + 8 = 20. Storing firstVisibleItem stops repeated
            // callbacks at the same position from loading again.
            if ((firstVisibleItem + visibleCount == totalCount) && firstVisibleItem != CListGridView.getSelectedIndex(grid)) {
                CListGridView.setSelectedIndex(grid, firstVisibleItem);
                // Nothing loads past the last page or while a fetch is running. Refreshing is
                // cleared so that GridDataUpdater2 appends instead of clearing.
                if ((CListGridView.getPageIndex(grid) < CListGridView.getPageCount(grid)) && CListGridView.isLoading(grid) == false) {
                    CListGridView.setRefreshing(grid, false);
                    // 加载更多
                    CListGridView.nextPageIndex(grid);
                    CListGridView.getProgressDialog(grid).show();
                    new Thread(CListGridView.getLoadTask(grid)).start();
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
