/*
 * Clicking an item reloads the list from its first page using that item's action parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListView;

final class ExpandItemClickListener
  implements View.OnClickListener
{
  private ImageItem item;
  private ImageItemListAdapter outer;

  ExpandItemClickListener(ImageItemListAdapter adapter, ImageItem imageItem) {
    this.outer = adapter;
    this.item = imageItem;
  }

  @Override
  public final void onClick(View view)
  {
    // All list state is set before the thread starts, so the load task starts from page 1 with the
    // new parameter and the refreshing flag set.
    CListView.resetPageIndex(this.outer.listView, 1);
    // This overwrites the selected item's parameter in place; the selected item itself stays the
    // same.
    CListView.getSelectedItem(this.outer.listView).actionParam = this.item.actionParam;
    CListView.setRefreshing(this.outer.listView, true);
    CListView.showPlaceholder(this.outer.listView);
    new Thread(CListView.getLoadTask(this.outer.listView)).start();
  }
}
