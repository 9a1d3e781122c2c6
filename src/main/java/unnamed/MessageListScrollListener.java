package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

/**
 * Loads older messages when the list is scrolled to its top row.
 */
public final class MessageListScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView listView;

    public MessageListScrollListener(WeShopMessageHistroyListView view) {
        super();
        listView = view;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // reaching the top loads the next page of older messages
        if (WeShopMessageHistroyListView.getCurrentPage(listView) < WeShopMessageHistroyListView.getTotalPages(listView) && !WeShopMessageHistroyListView.isLoading(listView) && firstVisibleItem == 0) {
            // The page number is advanced before the load thread reads it; loading is marked here,
            // before the thread runs, so further callbacks start no load.
            WeShopMessageHistroyListView.setLoading(listView, true);
            WeShopMessageHistroyListView.nextPage(listView);
            (new Thread(WeShopMessageHistroyListView.getLoadRunnable(listView))).start();
        }
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
