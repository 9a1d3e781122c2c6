/*
 * Holds a module grid cell's icon and title views, stored as the cell's tag so the cell can be
 * reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ModuleViewHolder
{
  ImageView icon;
  TextView title;

  ModuleViewHolder(ModuleGridAdapter adapter)
  {
  }
}
