/*
 * Works like the first filter listener, but on the goods entry's second action (index 1). For
 * action type 235 it appends FilterType taken from the screen's current action, or 0 when there is
 * none.
 */
package unnamed;

import android.view.View;

final class FilterTwoClickListener
  implements View.OnClickListener
{
  private OrderDetailAdapter owner;
  private OrderGoods holder;

  FilterTwoClickListener(OrderDetailAdapter adapter, OrderGoods goods)
  {
    this.owner = adapter;
    this.holder = goods;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionItem localActionItem = (ActionItem)this.holder.actions.get(1);
    if (((ActionItem)this.holder.actions.get(1)).actionType == 235)
    {
      // For example, a current param ending in "FilterType=2" appends "&FilterType=2" to the
      // second action's param.
      int i = this.owner.activity.currentAction.actionParam.indexOf("FilterType=");
      if (i >= 0)
      {
        // the filter value is the character following "FilterType="
        int start = i + "FilterType=".length();
        localActionItem.actionParam = (((ActionItem)this.holder.actions.get(1)).actionParam + "&FilterType=" + this.owner.activity.currentAction.actionParam.substring(start, Math.min(start + 1, this.owner.activity.currentAction.actionParam.length())));
      }
      else
      {
        localActionItem.actionParam = (((ActionItem)this.holder.actions.get(1)).actionParam + "&FilterType=0");
      }
    }
    // The list element and localActionItem are the same object, so the launched action carries the
    // appended filter.
    ActionLauncher.startAction(this.owner.activity, (ActionItem)this.holder.actions.get(1), null);
  }
}
