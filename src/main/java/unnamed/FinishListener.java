/*
 * When the finish callback fires, sets result code 1 on the finish view's activity; it does not
 * close the activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopFinishView;

public final class FinishListener implements FinishCallback {
    private WeShopFinishView view;

    public FinishListener(WeShopFinishView view) {
        this.view = view;
    }

    public final void onFinish() {
        WeShopFinishView.getActivity(this.view).setResult(1);
    }
}
