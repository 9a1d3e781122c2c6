/*
 * Posted when sending a message returns a failed result; it shows that result's message in an
 * error dialog on the history view, on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class MessageSentSuccessRunnable implements Runnable {
    private HttpResponse response;
    private MessageSendRunnable sendTask;

    MessageSentSuccessRunnable(MessageSendRunnable task, HttpResponse httpResponse) {
        super();
        sendTask = task;
        response = httpResponse;
    }

    public final void run() {
        WeShopMessageHistroyListView.showErrorDialog(sendTask.holder.view, WeShopMessageHistroyListView.getActivity(sendTask.holder.view), response.result.message);
    }
}
