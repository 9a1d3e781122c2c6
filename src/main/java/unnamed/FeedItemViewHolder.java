/*
 * Caches every child view of a feed row; PersonDetailItemAdapter fills it once on inflate and
 * reads it back from the row's tag when the row is reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FeedItemViewHolder {
	FeedItemViewHolder(PersonDetailItemAdapter adapter) {}
	
	ImageView avatar;
	TextView title;
	TextView subtitle;
	ImageView picture;
	RelativeLayout quoteLayout;
	TextView quoteTitle;
	TextView quoteText;
	ImageView quoteImage;
	TextView quoteFirstStat;
	TextView quoteSecondStat;
	TextView footer;
}
