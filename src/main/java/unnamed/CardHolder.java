package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A feed card row's views: author avatar, cover, texts, counts and the quoted source, kept in the
 * row's tag.
 */
final class CardHolder {
	ImageView avatar;
	ImageView cover;
	TextView title;
	TextView content;
	TextView summary;
	TextView replyCount;
	TextView favCount;
	RelativeLayout sourceBox;
	TextView sourceName;
	TextView sourceContent;
	ImageView sourceImage;

	/**
	 * Sets no field; the adapter fills them after inflating the row.
	 */
	CardHolder(ModuleListAdapter adapter) {
	}
}
