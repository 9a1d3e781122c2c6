/*
 * Opens the first action of an order's goods entry. For action type 235 it first appends the
 * FilterType of the screen's current action, or 0 when that has none.
 */
package unnamed;

import android.view.View;

final class FilterOneClickListener
  implements View.OnClickListener
{
  private OrderDetailAdapter owner;
  private OrderGoods holder;

  FilterOneClickListener(OrderDetailAdapter adapter, OrderGoods goods)
  {
    this.owner = adapter;
    this.holder = goods;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionItem localActionItem = (ActionItem)this.holder.actions.get(0);
    // Only type 235 gets a filter; other types launch unchanged.
    if (((ActionItem)this.holder.actions.get(0)).actionType == 235)
    {
      // For example, a current param of "a=1&FilterType=3&b=2" appends "&FilterType=3".
      int i = this.owner.activity.currentAction.actionParam.indexOf("FilterType=");
      if (i >= 0)
      {
        // the filter value is the character following "FilterType="
        int start = i + "FilterType=".length();
        // Math.min keeps substring in range: if "FilterType=" ends the string, the appended value
        // is empty.
        localActionItem.actionParam = (((ActionItem)this.holder.actions.get(0)).actionParam + "&FilterType=" + this.owner.activity.currentAction.actionParam.substring(start, Math.min(start + 1, this.owner.activity.currentAction.actionParam.length())));
      }
      else
      {
        localActionItem.actionParam = (((ActionItem)this.holder.actions.get(0)).actionParam + "&FilterType=0");
      }
    }
    ActionLauncher.startAction(this.owner.activity, localActionItem, null);
  }
}
