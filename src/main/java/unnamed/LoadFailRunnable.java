/*
 * Posted to the UI thread by LoadDataRunnable's catch block; it shows the exception's message
 * through the list view's error display, and that message can be null.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

final class LoadFailRunnable implements Runnable {
    private LoadDataRunnable loader;
    private Exception error;

    LoadFailRunnable(LoadDataRunnable loadDataRunnable, Exception exception) {
        this.loader = loadDataRunnable;
        this.error = exception;
    }

    public final void run() {
        WeShopMessageLastListView.showError(this.loader.listView, WeShopMessageLastListView.getContext(loader.listView), error.getMessage());
    }
}
