/*
 * UI-thread step of an order load that threw: it shows the exception's message on the my-order
 * screen.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

final class OrderLoadErrorTask
  implements Runnable
{
  private OrderLoadTask parent;
  private Exception error;

  OrderLoadErrorTask(OrderLoadTask paramOrderLoadTask, Exception paramException)
  {
    this.parent = paramOrderLoadTask;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.showMessage(this.parent.outer, WeShopMyOrderView.getActivity(this.parent.outer), this.error.getMessage());
  }
}
