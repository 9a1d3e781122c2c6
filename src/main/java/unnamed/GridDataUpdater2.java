/*
 * Applies a fetched page to the grid. When the grid is refreshing it first clears the stored
 * items, then updates the actions. It appends the page's list items or image items to the matching
 * store, and either rebinds the current adapter (later pages) or installs a new one (first page).
 * It ends by clearing the loading flag, passing the page state to the activity and dismissing the
 * progress dialog.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridView;

import java.util.ArrayList;

public final class GridDataUpdater2 implements Runnable {

    private CListGridView grid;

    public GridDataUpdater2(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        if (CListGridView.isRefreshing(grid)) {
            CListGridView.getAllItems(grid).clear();
            CListGridView.getFetchedItems(grid).clear();
        }

        // Non-empty stores mean this page adds to earlier pages, so the page's actions go to
        // removeFunctionItems; otherwise they go to updateItems.
        if (CListGridView.getAllItems(grid).size() > 0 || CListGridView.getFetchedItems(grid).size() > 0) {
            CListGridView.removeFunctionItems(grid, CListGridView.getPageState(grid).actions);
        } else {
            grid.updateItems(CListGridView.getPageState(grid).actions);
        }

        // List items take precedence: image items are read only when the page has no list items.
        if (CListGridView.getPageState(grid).listItems.size() > 0) {
            for (ListItem item : (ArrayList<ListItem>) CListGridView.getPageState(grid).listItems) {
                CListGridView.getAllItems(grid).add(item);
            }
            // From page 2 onward the adapter installed for page 1 is pointed at the store again
            // and notified, instead of being replaced.
            if (CListGridView.getPageIndex(grid) > 1) {
                try {
                    GridImageAdapter adapter = (GridImageAdapter) CListGridView.getGridView(grid).getAdapter();
                    adapter.items = CListGridView.getAllItems(grid);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

            } else {
                CListGridView.getGridView(grid).setAdapter(new GridImageAdapter(grid, CListGridView.getActivity(grid)));
            }
        } else if (CListGridView.getPageState(grid).imageItems.size() > 0) {
            for (ImageItem item : (ArrayList<ImageItem>) CListGridView.getPageState(grid).imageItems) {
                CListGridView.getFetchedItems(grid).add(item);
            }
            if (CListGridView.getPageIndex(grid) > 1) {
                try {
                    GridThumbnailAdapter adapter = (GridThumbnailAdapter) CListGridView.getGridView(grid).getAdapter();
                    adapter.items = CListGridView.getFetchedItems(grid);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(grid).setAdapter(new GridThumbnailAdapter(grid, CListGridView.getActivity(grid)));
            }
        }
        // Clearing the loading flag allows GridScrollListener to start the next page fetch.
        CListGridView.setLoading(grid, false);
        CListGridView.getActivity(grid).applyListInfo(CListGridView.getPageState(grid));
        CListGridView.getProgressDialog(grid).dismiss();
    }
}
