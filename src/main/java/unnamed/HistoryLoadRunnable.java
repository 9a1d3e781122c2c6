/*
 * Loads one page of message history, ten messages per page, for the view's current page number on
 * a background thread. The response is stored on the view. A successful status hands over to
 * finishLoading. A failed status or an exception clears the loading flag and posts a dialog to the
 * UI handler.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class HistoryLoadRunnable implements Runnable {
    final WeShopMessageHistroyListView listView;

    public HistoryLoadRunnable(WeShopMessageHistroyListView view) {
        super();
        listView = view;
    }

    public final void run() {
        // Set again here, although the scroll listener already sets it before it starts the
        // thread.
        WeShopMessageHistroyListView.setLoading(listView, true);
        try {
            WeShopMessageHistroyListView.setMessageHolder(listView, ImageUrlBuilder.loadMessages(WeShopMessageHistroyListView.getActivity(listView), WeShopMessageHistroyListView.getParams(listView).actionParam, 10, WeShopMessageHistroyListView.getCurrentPage(listView)));
            // Success is handed to finishLoading; failure clears the flag, as an exception does,
            // and shows the server message.
            if (!WeShopMessageHistroyListView.getMessageHolder(listView).status.success) {
                WeShopMessageHistroyListView.setLoading(listView, false);
                WeShopMessageHistroyListView.getHandler(listView).post(new HistoryLoadSuccessRunnable(this));
            } else
                WeShopMessageHistroyListView.finishLoading(listView);
        } catch (Exception exception) {
            WeShopMessageHistroyListView.setLoading(listView, false);
            WeShopMessageHistroyListView.getHandler(listView).post(new HistoryLoadErrorRunnable(this, exception));
        }
    }
}
