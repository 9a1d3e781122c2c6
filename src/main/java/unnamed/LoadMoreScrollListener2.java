package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

/**
 * Scroll listener that fetches the next page when the last row comes into view.
 */
public final class LoadMoreScrollListener2 implements ScrollListener2 {
    private WeShopMessageLastListView listView;

    public LoadMoreScrollListener2(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the end of the list is reached
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && WeShopMessageLastListView.getPage(this.listView) < WeShopMessageLastListView.getTotalPages(this.listView) && !WeShopMessageLastListView.isLoading(this.listView)) {
            // The page number goes up before the load starts, so the loader asks for the new page;
            // loading is marked here, before the thread runs, so further callbacks start no load.
            WeShopMessageLastListView.setLoading(this.listView, true);
            WeShopMessageLastListView.incrementPage(this.listView);
            WeShopMessageLastListView.getFooter(this.listView).setVisibility(View.VISIBLE);
            new Thread(WeShopMessageLastListView.getLoadTask(this.listView)).start();
        }
    }
}
