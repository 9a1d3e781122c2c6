/*
 * Activity-result callback that, when the result code is 60235, clears the latest-message list,
 * resets it to page 1 and reloads it on a new thread. It checks the result code, not the request
 * code, and ignores any other result.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

public final class RefreshOnResultListener implements ActivityResultCallback {
    private WeShopMessageLastListView listView;

    public RefreshOnResultListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    public final void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60235) {
            WeShopMessageLastListView.getItems(this.listView).clear();
            WeShopMessageLastListView.setPage(this.listView, 1);
            // Runs the same load task the scroll listener uses, so the reloaded page goes through
            // the usual display path.
            new Thread(WeShopMessageLastListView.getLoadTask(this.listView)).start();
        }
    }
}
