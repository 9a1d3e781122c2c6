/*
 * Runs on the UI thread after a message was sent successfully: it appends the returned message to
 * the end of the history list and clears the input box. The message's time stamp is blanked when
 * it comes less than 20 minutes after lastTime, and lastTime then moves to this message's time. If
 * no history page has set the adapter yet, the first append creates it.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendRunnable implements Runnable {
    private HttpResponse response;
    private MessageSendRunnable sendTask;

    MessageAppendRunnable(MessageSendRunnable task, HttpResponse httpResponse) {
        super();
        sendTask = task;
        response = httpResponse;
    }

    public final void run() {
        long lastTime;
        // With no last time, the gap is measured from the epoch, so it is large and the stamp
        // stays.
        lastTime = 0L;
        try {
            if (WeShopMessageHistroyListView.getLastTime(sendTask.holder.view) != null && !WeShopMessageHistroyListView.getLastTime(sendTask.holder.view).equals("")) {
                lastTime = WeShopMessageHistroyListView.getDateFormat(sendTask.holder.view).parse(WeShopMessageHistroyListView.getLastTime(sendTask.holder.view)).getTime();
            }
            long millisPerMinute = 1000L * 60L;
            long minutes = (WeShopMessageHistroyListView.getDateFormat(sendTask.holder.view).parse(response.chatMessage.time).getTime() - lastTime) / millisPerMinute;
            WeShopMessageHistroyListView.setLastTime(sendTask.holder.view, response.chatMessage.time);
            // hide the time stamp when the previous message is less than 20 minutes older
            if (minutes < 20L) {
                response.chatMessage.time = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(sendTask.holder.view).add(response.chatMessage);
        // A new adapter needs no notify. An existing one shares the list, so a notify and a jump
        // to the last row are enough.
        if (sendTask.holder.view.adapter == null) {
            sendTask.holder.view.adapter = new MessageHistoryAdapter(sendTask.holder.view, WeShopMessageHistroyListView.getActivity(sendTask.holder.view), WeShopMessageHistroyListView.getMessages(sendTask.holder.view));
            WeShopMessageHistroyListView.getListView(sendTask.holder.view).setAdapter(sendTask.holder.view.adapter);
        } else {
            sendTask.holder.view.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(sendTask.holder.view).setSelection(-1 + WeShopMessageHistroyListView.getMessages(sendTask.holder.view).size());
        }
        WeShopMessageHistroyListView.getMessageInput(sendTask.holder.view).setMessage("");
    }
}
