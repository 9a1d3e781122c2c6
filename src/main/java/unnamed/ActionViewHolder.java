/*
 * Caches a row's title and icon views in its tag so ActionTextAdapter can rebind recycled rows
 * without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ActionViewHolder {

    TextView titleView;
    ImageView iconView;

    ActionViewHolder(ActionTextAdapter adapter) {
    }
}
