/*
 * Records the tapped action item as the list view's selected item, then reloads the list view with
 * the adapter's activity. The selection is set before the reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListView;

final class ItemSelectClickListener
  implements View.OnClickListener
{
  private ActionItem item;
  private ItemListAdapter2 outer;

  ItemSelectClickListener(ItemListAdapter2 adapter, ActionItem actionItem)
  {
    this.outer = adapter;
    this.item = actionItem;
  }

  @Override
  public final void onClick(View view)
  {
    CListView.setSelectedItem(this.outer.listView, this.item);
    CListView.reload(this.outer.listView, this.outer.activity);
  }
}
