/*
 * Holds a thumbnail and a badge image view for one row; the constructor ignores its adapter
 * argument.
 */
package unnamed;

import android.widget.ImageView;

final class AlbumViewHolder {

	ImageView thumbnail;
	ImageView badge;

	AlbumViewHolder(AlbumAdapter albumAdapter) {
	}
}
