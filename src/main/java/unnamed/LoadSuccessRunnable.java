/*
 * Posted by LoadDataRunnable when the server answers with an unsuccessful status; on the UI thread
 * it shows that response's status message as an error.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

final class LoadSuccessRunnable implements Runnable {
    private LoadDataRunnable loader;

    LoadSuccessRunnable(LoadDataRunnable loadDataRunnable) {
        this.loader = loadDataRunnable;
    }

    public final void run() {
        WeShopMessageLastListView.showError(this.loader.listView, WeShopMessageLastListView.getContext(loader.listView), WeShopMessageLastListView.getResponse(loader.listView).status.message);
    }

}
