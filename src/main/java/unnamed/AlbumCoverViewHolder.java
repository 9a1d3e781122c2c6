/*
 * Caches a cover row's image and title views so rebinding skips findViewById; the constructor
 * ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopAlbumCoverView;

public final class AlbumCoverViewHolder {
	AlbumCoverViewHolder(WeShopAlbumCoverView coverView) {}
	
	ImageView coverImage;
	TextView titleText;
}
