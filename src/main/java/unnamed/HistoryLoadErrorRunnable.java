/*
 * Posted to the UI handler when loading message history throws; it shows an error dialog with the
 * exception's message through the history view.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorRunnable implements Runnable {
    private Exception error;
    private HistoryLoadRunnable loadTask;

    HistoryLoadErrorRunnable(HistoryLoadRunnable task, Exception exception) {
        super();
        loadTask = task;
        error = exception;
    }

    public final void run() {
        WeShopMessageHistroyListView.showErrorDialog(loadTask.listView, WeShopMessageHistroyListView.getActivity(loadTask.listView), error.getMessage());
    }
}
