/*
 * Merges a freshly loaded page of older messages into the front of the displayed list and
 * refreshes the list view. Each message is inserted at index 0 in turn, and minutes counts how
 * much older it is than the one handled before it, so the page is expected newest first. A message
 * less than 20 minutes older than its predecessor has its time stamp blanked. The placeholder top
 * entry, the adapter and the paging fields (loading flag, total pages, oldest time) are kept in
 * step.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryMergeRunnable implements Runnable {
    private WeShopMessageHistroyListView listView;

    public HistoryMergeRunnable(WeShopMessageHistroyListView view) {
        super();
        listView = view;
    }

    public final void run() {
        // Drops the placeholder entry (id 0) left by an earlier merge before the new rows go in
        // front.
        if (WeShopMessageHistroyListView.getMessages(listView).size() > 0 && ((ChatMessage) WeShopMessageHistroyListView.getMessages(listView).get(0)).id == 0L)
            WeShopMessageHistroyListView.getMessages(listView).remove(0);
        if (WeShopMessageHistroyListView.getMessageHolder(listView).messages.size() > 0) {
            // On the first page both tracking times start at the first message's time, so that
            // message is compared with itself, gives 0 minutes and has its stamp blanked.
            if (WeShopMessageHistroyListView.getCurrentPage(listView) == 1) {
                WeShopMessageHistroyListView.setOldestTime(listView, ((ChatMessage) WeShopMessageHistroyListView.getMessageHolder(listView).messages.get(0)).time);
                WeShopMessageHistroyListView.setLastTime(listView, ((ChatMessage) WeShopMessageHistroyListView.getMessageHolder(listView).messages.get(0)).time);
            }
            for (int i = 0; i < WeShopMessageHistroyListView.getMessageHolder(listView).messages.size(); i++) {
                ChatMessage message = (ChatMessage) WeShopMessageHistroyListView.getMessageHolder(listView).messages.get(i);
                try {
                    // Minutes between the next newer message and this one.
                    long minutes = (WeShopMessageHistroyListView.getDateFormat(listView).parse(WeShopMessageHistroyListView.getOldestTime(listView)).getTime() - WeShopMessageHistroyListView.getDateFormat(listView).parse(message.time).getTime()) / 1000L / 60L;
                    // Moves the reference so the next message is compared with this one; for
                    // example, 10:40 followed by 10:25 gives 15 minutes and blanks the 10:25
                    // stamp.
                    WeShopMessageHistroyListView.setOldestTime(listView, message.time);
                    // hide the time stamp when less than 20 minutes apart from the neighbouring message
                    if (minutes < 20L)
                        message.time = "";
                } catch (ParseException e) {
                    // A time that fails to parse keeps its stamp, and the message is still added.
                    e.printStackTrace();
                }
                WeShopMessageHistroyListView.getMessages(listView).add(0, WeShopMessageHistroyListView.getMessageHolder(listView).messages.get(i));
            }

            // an empty entry at the top marks that older pages remain
            if (WeShopMessageHistroyListView.getMessageHolder(listView).pageInfo.pageCount > WeShopMessageHistroyListView.getCurrentPage(listView)) {
                ChatMessage placeholder = new ChatMessage();
                WeShopMessageHistroyListView.getMessages(listView).add(0, placeholder);
            }
            // Later pages reuse the existing adapter and select the position equal to the number
            // of new messages, which keeps the view where the new page meets the rows already
            // shown.
            if (WeShopMessageHistroyListView.getCurrentPage(listView) > 1) {
                listView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(listView).getAdapter();
                listView.adapter.items = WeShopMessageHistroyListView.getMessages(listView);
                listView.adapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getListView(listView).setSelection(WeShopMessageHistroyListView.getMessageHolder(listView).messages.size());
            } else {
                // The first page builds a new adapter over the shared message list and scrolls to
                // its last row.
                listView.adapter = new MessageHistoryAdapter(listView, WeShopMessageHistroyListView.getActivity(listView), WeShopMessageHistroyListView.getMessages(listView));
                WeShopMessageHistroyListView.getListView(listView).setAdapter(listView.adapter);
                WeShopMessageHistroyListView.getListView(listView).setSelection(listView.adapter.getCount());
            }
        }
        // These lines run even when the page was empty, so loading ends here. oldestTime is then
        // replaced by the page info time, which the next merge compares against.
        WeShopMessageHistroyListView.setLoading(listView, false);
        WeShopMessageHistroyListView.setTotalPages(listView, WeShopMessageHistroyListView.getMessageHolder(listView).pageInfo.pageCount);
        WeShopMessageHistroyListView.setOldestTime(listView, WeShopMessageHistroyListView.getMessageHolder(listView).pageInfo.time);
    }
}
