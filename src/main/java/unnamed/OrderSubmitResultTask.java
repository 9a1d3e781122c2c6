/*
 * UI-thread step that shows a rejected order submission's status message on the order-submit
 * screen.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class OrderSubmitResultTask
  implements Runnable
{
  private OrderSubmitTask parent;
  private PostResult result;

  OrderSubmitResultTask(OrderSubmitTask paramOrderSubmitTask, PostResult paramPostResult)
  {
    this.parent = paramOrderSubmitTask;
    this.result = paramPostResult;
  }

  @Override
  public final void run()
  {
    WeShopOrderSubmitView.showMessage(this.parent.outer.view, WeShopOrderSubmitView.getActivity(this.parent.outer.view), this.result.status.message);
  }
}
