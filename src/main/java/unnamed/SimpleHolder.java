package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A simple module row's views, kept in the row's tag; the adapter argument is unused.
 */
final class SimpleHolder {
	/**
	 * Both views stay null until the row's views are stored.
	 */
	TextView title;
	ImageView image;

	SimpleHolder(ModuleListAdapter adapter) {
	}
}
