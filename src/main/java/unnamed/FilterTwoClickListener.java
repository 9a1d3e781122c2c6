package unnamed;

import android.view.View;

/**
 * Same as the first-action listener, but for the item's second action (index 1).
 */
final class FilterTwoClickListener
  implements View.OnClickListener
{
  private ItemPanel owner;
  private OrderGoods holder;

  FilterTwoClickListener(ItemPanel paramWeShopDetail, OrderGoods paramweShopItemHolder2)
  {
    this.owner = paramWeShopDetail;
    this.holder = paramweShopItemHolder2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Throws if the holder has fewer than two actions.
    ActionItem localActionItem = (ActionItem)this.holder.actions.get(1);
    if (((ActionItem)this.holder.actions.get(1)).type == 235)
    {
      int i = this.owner.activity.currentAction.params.indexOf("FilterType=");
      if (i >= 0)
      {
        // the filter value is the character following "FilterType="
        int start = i + "FilterType=".length();
        // One character after "FilterType=" is kept; the result is "" if the key ends the string.
        localActionItem.params = (((ActionItem)this.holder.actions.get(1)).params + "&FilterType=" + this.owner.activity.currentAction.params.substring(start, Math.min(start + 1, this.owner.activity.currentAction.params.length())));
      }
      else
      {
        localActionItem.params = (((ActionItem)this.holder.actions.get(1)).params + "&FilterType=0");
      }
    }
    // This is the same object as localActionItem, so the launch sees the appended params.
    ActionLauncher.startAction(this.owner.activity, (ActionItem)this.holder.actions.get(1), null);
  }
}
