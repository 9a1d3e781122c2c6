/*
 * Loads the next page of orders when the list has been scrolled to its last item. It starts the
 * view's shared load task on a new thread and shows the footer while that task runs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class MyOrderScrollListener
  implements ScrollListener2
{
  private WeShopMyOrderView view;

  public MyOrderScrollListener(WeShopMyOrderView paramWeShopMyOrder)
  {
    this.view = paramWeShopMyOrder;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // For example, first=15, visible=5, total=20 gives 15+5 == 20 and triggers once; remembering
    // first=15 stops repeat triggers at the same spot.
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopMyOrderView.getLastScrollPosition(this.view)))
    {
      WeShopMyOrderView.setLastScrollPosition(this.view, firstVisibleItem);
      // Stops at the last page and while a load is running; OrderLoadTask sets that loading flag.
      if ((WeShopMyOrderView.getPageIndex(this.view) < WeShopMyOrderView.getPageCount(this.view)) && (!WeShopMyOrderView.isLoading(this.view)))
      {
        // The page index is advanced before the thread starts, so the load task requests the new
        // page.
        WeShopMyOrderView.nextPage(this.view);
        WeShopMyOrderView.getFooterView(this.view).setVisibility(View.VISIBLE);
        new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
      }
    }
  }
}
