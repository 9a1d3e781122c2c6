/*
 * Merges a freshly fetched page of orders into the my-order list. It touches views, so it has to
 * run on the UI thread. It hides the footer, appends the page to the shared order list and clears
 * the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListUpdateTask
  implements Runnable
{
  private WeShopMyOrderView view;

  public OrderListUpdateTask(WeShopMyOrderView paramWeShopMyOrder)
  {
    this.view = paramWeShopMyOrder;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.getFooterView(this.view).setVisibility(View.GONE);
    // An empty page changes nothing but still hides the footer and clears loading.
    if (WeShopMyOrderView.getResult(this.view).orders.size() > 0)
    {
      for (OrderGroup localOrderGroup : (ArrayList<OrderGroup>)WeShopMyOrderView.getResult(this.view).orders)
        WeShopMyOrderView.getOrders(this.view).add(localOrderGroup);
      // Later pages reuse the adapter and only notify it.
      if (WeShopMyOrderView.getPageIndex(this.view) > 1)
      {
        WeShopMyOrderView.getAdapter(this.view).orders = WeShopMyOrderView.getOrders(this.view);
        WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
      }
      else
      {
        // Page 1, for example after OrderRefreshResultListener clears the list, gets a new adapter
        // bound to the list view.
        WeShopMyOrderView.setAdapter(this.view, new MyOrderAdapter(this.view, WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getAdapterCallback(this.view), WeShopMyOrderView.getOrders(this.view)));
        WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
      }
    }
    // Clearing loading here lets MyOrderScrollListener request the next page.
    WeShopMyOrderView.setLoading(this.view, false);
  }
}
