/*
 * Posted when a history response reports failure; it shows the response's status message in an
 * error dialog on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class HistoryLoadSuccessRunnable implements Runnable {
    private HistoryLoadRunnable loadTask;

    HistoryLoadSuccessRunnable(HistoryLoadRunnable task) {
        super();
        loadTask = task;
    }

    public final void run() {
        WeShopMessageHistroyListView.showErrorDialog(loadTask.listView, WeShopMessageHistroyListView.getActivity(loadTask.listView), WeShopMessageHistroyListView.getMessageHolder(loadTask.listView).status.message);
    }
}
