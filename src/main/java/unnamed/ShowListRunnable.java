/*
 * Shows a loaded page of the latest-message list on the UI thread. It hides the footer and appends
 * the response's entries to the item list. It then refreshes the existing adapter, or for page 1
 * builds a MessageListAdapter over the items and sets it on the list. An empty page only hides the
 * footer.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

import java.util.List;

public final class ShowListRunnable implements Runnable {
    private WeShopMessageLastListView listView;

    public ShowListRunnable(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    public final void run() {
        WeShopMessageLastListView.getFooter(this.listView).setVisibility(View.GONE);
        if (WeShopMessageLastListView.getResponse(this.listView).entries.size() > 0) {
            for (MessageEntry entry : (List<MessageEntry>) WeShopMessageLastListView.getResponse(this.listView).entries) {
                WeShopMessageLastListView.getItems(this.listView).add(entry);
            }
            // Pages after the first reuse the adapter already set; page 1, including after a reset
            // to page 1, gets a new adapter over the same item list.
            if (WeShopMessageLastListView.getPage(this.listView) > 1) {
                WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
                return;
            }
            WeShopMessageLastListView.setAdapter(this.listView,new MessageListAdapter(this.listView, WeShopMessageLastListView.getContext(this.listView), WeShopMessageLastListView.getScrollCallback(this.listView), WeShopMessageLastListView.getItems(this.listView)));
            WeShopMessageLastListView.getListView(this.listView).setAdapter(WeShopMessageLastListView.getAdapter(listView));
        }
    }
}
