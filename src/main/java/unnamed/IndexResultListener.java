/*
 * Index callback that sets result code 1 on the finish view's activity only when index 4 is
 * selected; any other index does nothing.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopFinishView;

public final class IndexResultListener implements IndexCallback {
    private WeShopFinishView view;

    public IndexResultListener(WeShopFinishView view) {
        this.view = view;
    }

    public final void select(int index) {
        if (index == 4) {
            WeShopFinishView.getActivity(this.view).setResult(1);
        }
    }
}
