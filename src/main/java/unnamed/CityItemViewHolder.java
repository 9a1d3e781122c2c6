/*
 * Caches a city row's label so a reused row skips findViewById.
 */
package unnamed;

import android.widget.TextView;

final class CityItemViewHolder {
    TextView label;
}
