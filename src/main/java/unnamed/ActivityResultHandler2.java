/*
 * Index callback that sets result code 60235 on the activity of the given message-history view
 * when index 4 is selected; every other index does nothing.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class ActivityResultHandler2 implements IndexCallback {
    private WeShopMessageHistroyListView listView;

    public ActivityResultHandler2(WeShopMessageHistroyListView view) {
        super();
        listView = view;
    }

    public final void select(int i) {
        if (i == 4) {
            WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
        }
    }
}
