/*
 * Caches one row's title and icon views so recycled rows skip findViewById; the adapter argument
 * is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder2
{
  TextView title;
  ImageView icon;

  ItemViewHolder2(ItemListAdapter2 adapter)
  {
  }
}
