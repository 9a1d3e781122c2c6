/*
 * Runs the clicked item's first action and, for some action or item states, drops the item from
 * the list's fetched items. It then rebuilds the adapter so the row disappears.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListView;

final class ItemActionRemoveClickListener
  implements View.OnClickListener
{
  private ImageItem item;
  private ImageItemListAdapter outer;

  ItemActionRemoveClickListener(ImageItemListAdapter adapter, ImageItem imageItem) {
    this.outer = adapter;
    this.item = imageItem;
  }

  @Override
  public final void onClick(View view) {
    ActionLauncher.startAction(this.outer.activity, (ActionItem)this.item.actions.get(0), null);
    // For example, actionId 402 removes the item whatever its type, and type 4 with state 1
    // removes it for any action id. An item with no actions throws IndexOutOfBoundsException.
    if ((((ActionItem)this.item.actions.get(0)).actionId == 402) || ((this.item.type == 4) && (((ActionItem)this.item.actions.get(0)).state == 1))) {
      CListView.getFetchedItems(this.outer.listView).remove(this.item);
      // A fresh adapter over the same list makes the rows redraw without the removed item.
      CListView.getListView(this.outer.listView).setAdapter(new ImageItemListAdapter(this.outer.listView, this.outer.activity, CListView.getScrollListener(this.outer.listView), CListView.getFetchedItems(this.outer.listView)));
    }
  }
}
