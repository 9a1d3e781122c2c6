package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

/**
 * Fetches one page of 20 messages for the current page number on a background thread.
 */
public final class LoadDataRunnable implements Runnable {
    final WeShopMessageLastListView listView;

    public LoadDataRunnable(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    public final void run() {
        // The loading flag is set here, and here it is cleared when the load fails.
        WeShopMessageLastListView.setLoading(this.listView, true);
        try {
            WeShopMessageLastListView.setResponse(this.listView, ImageUrlBuilder.loadLastMessages(WeShopMessageLastListView.getContext(this.listView), 20, WeShopMessageLastListView.getPage(this.listView)));
            // A response that is not successful gives the page back and clears loading, so a later
            // scroll asks for the same page again, and is reported on the UI thread through the
            // view's handler.
            if (!WeShopMessageLastListView.getResponse(this.listView).status.success) {
                WeShopMessageLastListView.setPage(this.listView, WeShopMessageLastListView.getPage(this.listView) - 1);
                WeShopMessageLastListView.setLoading(this.listView, false);
                WeShopMessageLastListView.getHandler(this.listView).post(new LoadSuccessRunnable(this));
                return;
            }
            WeShopMessageLastListView.showList(this.listView);
        } catch (Exception ex) {
            // Any exception gives the page back and clears loading so a later scroll can retry,
            // then posts the error to the UI thread.
            ex.printStackTrace();
            WeShopMessageLastListView.setPage(this.listView, WeShopMessageLastListView.getPage(this.listView) - 1);
            WeShopMessageLastListView.setLoading(this.listView, false);
            WeShopMessageLastListView.getHandler(this.listView).post(new LoadFailRunnable(this, ex));
        }
    }
}
