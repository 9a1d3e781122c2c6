/*
 * Reloads the order list from page 1 when a launched activity returns result code 60235; other
 * results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class OrderRefreshResultListener
  implements ActivityResultCallback
{
  private WeShopMyOrderView view;

  public OrderRefreshResultListener(WeShopMyOrderView paramWeShopMyOrder)
  {
    this.view = paramWeShopMyOrder;
  }

  @Override
  public final void handleResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235)
    {
      // Clearing the list and resetting to page 1 makes OrderListUpdateTask build a fresh adapter.
      WeShopMyOrderView.getOrders(this.view).clear();
      WeShopMyOrderView.setPageIndex(this.view, 1);
      new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
    }
  }
}
