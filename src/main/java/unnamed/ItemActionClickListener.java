/*
 * Opens a chooser listing every action of the clicked item in the adapter's activity, so the user
 * picks one.
 */
package unnamed;

import android.view.View;

final class ItemActionClickListener
  implements View.OnClickListener
{
  private ImageItem item;
  private ImageItemListAdapter outer;

  ItemActionClickListener(ImageItemListAdapter adapter, ImageItem imageItem) {
    this.outer = adapter;
    this.item = imageItem;
  }

  @Override
  public final void onClick(View view) {
    ActionLauncher.showItemChooser(this.outer.activity, this.item.actions, null);
  }
}
