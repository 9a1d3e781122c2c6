/*
 * UI-thread step for an order fetch the server rejected: it shows the server's status message on
 * the my-order screen.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

final class OrderLoadSuccessTask
  implements Runnable
{
  private OrderLoadTask parent;

  OrderLoadSuccessTask(OrderLoadTask paramOrderLoadTask)
  {
    this.parent = paramOrderLoadTask;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.showMessage(this.parent.outer, WeShopMyOrderView.getActivity(this.parent.outer), WeShopMyOrderView.getResult(this.parent.outer).status.message);
  }
}
