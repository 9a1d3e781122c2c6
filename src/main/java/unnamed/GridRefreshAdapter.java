/*
 * Reload callback for the grid: each onReload call runs the grid's reload.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridView;

public final class GridRefreshAdapter implements RefreshCallback {

    private CListGridView grid;

    public GridRefreshAdapter(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void onReload() {
        CListGridView.reload(grid);
    }
}
