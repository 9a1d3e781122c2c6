package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * An image-text module row's views, kept in the row's tag.
 */
final class TextImageHolder {
	/**
	 * All three views stay null until stored. The adapter argument is not kept.
	 */
	TextView title;
	TextView content;
	ImageView image;

	TextImageHolder(ModuleListAdapter adapter) {
	}
}
