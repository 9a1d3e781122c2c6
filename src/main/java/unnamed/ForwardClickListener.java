package unnamed;

import android.view.View;

/**
 * Opens the holder's single action with no extra data.
 */
final class ForwardClickListener
  implements View.OnClickListener
{
  private OrderDetailAdapter owner;
  private OrderGoods holder;

  ForwardClickListener(OrderDetailAdapter paramWeShopDetail, OrderGoods paramweShopItemHolder2)
  {
    this.owner = paramWeShopDetail;
    this.holder = paramweShopItemHolder2;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionLauncher.startAction(this.owner.activity, this.holder.action, null);
  }
}
