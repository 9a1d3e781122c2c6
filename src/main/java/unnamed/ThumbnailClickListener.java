/*
 * Reloads the grid for a tapped thumbnail. It sets the page index back to 1, copies the
 * thumbnail's actionParam into the selected action, and sets refreshing so that GridDataUpdater2
 * clears the earlier items. The load task then runs on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListGridView;

final class ThumbnailClickListener implements View.OnClickListener {

    private GridThumbnailAdapter adapter;
    private ImageItem item;

    ThumbnailClickListener(GridThumbnailAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CListGridView.resetPageIndex(this.adapter.grid, 1);
        // This must come before the thread starts, because GridFetchTask reads the selected action
        // when it fetches.
        CListGridView.getSelectedItem(this.adapter.grid).actionParam = this.item.actionParam;
        CListGridView.setRefreshing(this.adapter.grid, true);
        CListGridView.getProgressDialog(this.adapter.grid).show();
        new Thread(CListGridView.getLoadTask(this.adapter.grid)).start();
    }
}
