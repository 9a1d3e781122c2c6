/*
 * Footer tap handler for the message history list: it shows the loading text in the tapped footer,
 * marks the list as loading and starts the list's load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class RetryClickListener2 implements View.OnClickListener {
    private MessageHistoryAdapter adapter;

    RetryClickListener2(MessageHistoryAdapter messageHistoryAdapter) {
        this.adapter = messageHistoryAdapter;
    }

    @Override
    public final void onClick(View v) {
        v.findViewById(R.id.LoadableText).setVisibility(View.VISIBLE);
        // Loading is set before the thread starts, so while the load runs the adapter hands the
        // existing footer back unchanged.
        WeShopMessageHistroyListView.setLoading(adapter.listView, true);
        new Thread(WeShopMessageHistroyListView.getLoadRunnable(adapter.listView)).start();
    }
}
