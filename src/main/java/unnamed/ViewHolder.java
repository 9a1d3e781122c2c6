package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid row's icon and label views so rebinding a recycled row skips findViewById.
 */
final class ViewHolder {
	ImageView icon;
	TextView  label;
	
	ViewHolder(ImageGridAdapter adapter) {}
}
