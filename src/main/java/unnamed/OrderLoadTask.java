/*
 * Background fetch of one page of the user's orders, 20 per page, using the current action's
 * params and the view's page index. Server rejections and exceptions are posted to the view's
 * handler as messages; success goes through notifyLoaded.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class OrderLoadTask
  implements Runnable
{
  final WeShopMyOrderView outer;

  public OrderLoadTask(WeShopMyOrderView paramWeShopMyOrder)
  {
    this.outer = paramWeShopMyOrder;
  }

  @Override
  public final void run()
  {
    // Set before the request so the scroll listener won't start an overlapping load.
    WeShopMyOrderView.setLoading(this.outer, true);
    try
    {
      // Blocking network call on the calling thread, so this task is started on its own thread.
      WeShopMyOrderView.setResult(this.outer, ImageUrlBuilder.fetchMyOrders(WeShopMyOrderView.getActivity(this.outer), WeShopMyOrderView.getActivity(this.outer).currentAction.actionParam, 20, WeShopMyOrderView.getPageIndex(this.outer)));
      if (!WeShopMyOrderView.getResult(this.outer).status.success)
        WeShopMyOrderView.getHandler(this.outer).post(new OrderLoadSuccessTask(this));
      else
        WeShopMyOrderView.notifyLoaded(this.outer);
    }
    catch (Exception localException)
    {
      // On an exception, loading is cleared so paging can retry, and the error text goes to the UI
      // thread.
      localException.printStackTrace();
      WeShopMyOrderView.setLoading(this.outer, false);
      WeShopMyOrderView.getHandler(this.outer).post(new OrderLoadErrorTask(this, localException));
    }
  }
}
