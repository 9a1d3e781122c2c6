/*
 * Launches the single action attached to an order goods entry through ActionLauncher, with the
 * adapter's activity as context.
 */
package unnamed;

import android.view.View;

final class ForwardClickListener
  implements View.OnClickListener
{
  private OrderDetailAdapter owner;
  private OrderGoods holder;

  ForwardClickListener(OrderDetailAdapter adapter, OrderGoods goods)
  {
    this.owner = adapter;
    this.holder = goods;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionLauncher.startAction(this.owner.activity, this.holder.action, null);
  }
}
