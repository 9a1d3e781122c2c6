package unnamed;

import android.widget.ImageView;

/** Caches one album grid cell's thumbnail and its picked badge. */
final class AlbumItemHolder {
	/**
	 * The constructor sets neither view; the adapter fills both after inflating the cell.
	 */
	ImageView thumbnail;
	ImageView badge;

	AlbumItemHolder(AlbumAdapter adapter) {
	}
}
