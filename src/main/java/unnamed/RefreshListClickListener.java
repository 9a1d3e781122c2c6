/*
 * Loads the next page when the list's footer view is clicked. It clears the refreshing flag, hides
 * two child views of the clicked view, advances the page index and starts the load task on a new
 * thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListView;

final class RefreshListClickListener
  implements View.OnClickListener
{
  private ImageItemListAdapter outer;

  RefreshListClickListener(ImageItemListAdapter adapter)
  {
    this.outer = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // This is the opposite of the item-expand listener, which sets the flag and resets to page 1.
    CListView.setRefreshing(this.outer.listView, false);
    view.findViewById(2131296441).setVisibility(View.GONE);
    view.findViewById(2131296468).setVisibility(View.GONE);
    CListView.nextPageIndex(this.outer.listView);
    new Thread(CListView.getLoadTask(this.outer.listView)).start();
  }
}
