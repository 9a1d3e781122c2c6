package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A photo module row's views (image with title, description and note), kept in the row's tag.
 */
final class ThreeTextHolder {
	/**
	 * All four views stay null until stored. The adapter argument is not kept.
	 */
	TextView title;
	ImageView image;
	TextView description;
	TextView note;

	ThreeTextHolder(ModuleListAdapter adapter) {
	}
}
