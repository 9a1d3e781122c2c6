/*
 * Finish callback that sets result code 60235 on the activity of the given message-history view.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class FinishHandler implements FinishCallback {
    private WeShopMessageHistroyListView listView;

    public FinishHandler(WeShopMessageHistroyListView view) {
        super();
        listView = view;
    }

    public final void onFinish() {
        WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
    }
}
