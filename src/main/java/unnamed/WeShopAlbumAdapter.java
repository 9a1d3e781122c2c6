/*
 * Adapter over the album view's selected media list that shows every entry except the last.
 * getView reuses a row whose tag holds its thumbnail, loads an image only for media type 1, and
 * attaches a listener that removes the entry at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopAlbumView;

/**
 * 
 * 显示相册的图片列表
 * 
 * 
 */

public final class WeShopAlbumAdapter extends BaseAdapter {
	
	final WeShopAlbumView album;

	public WeShopAlbumAdapter(WeShopAlbumView weShopAlbumView) {
		super();
		
		album = weShopAlbumView;
	}

	@Override
	public final Object getItem(int position) {

		return WeShopAlbumView.getSelectedImages(album).get(position);
	}

	@Override
	public final int getCount() {

		// One less than the list size, so the last entry is never shown; for example, 4 selected
		// entries give a count of 3.
		return WeShopAlbumView.getSelectedImages(album).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		AlbumMediaItem mediaItem = WeShopAlbumView.getSelectedImages(album).get(position);

		// A null entry returns the recycled view unchanged.
		if (null == mediaItem)
			return convertView;

		View view = convertView;

		ImageView thumbNail;

		// Views with no tag are inflated fresh and store their thumbnail as the tag, so reused
		// rows skip findViewById.
		if (null == view || null == view.getTag()) {
			view = LayoutInflater.from(WeShopAlbumView.getActivity(album)).inflate(2130903177,
					null);
			thumbNail = (ImageView) view.findViewById(R.id.material_grid_item_largeimage);
			view.setTag(thumbNail);
		} else {
			thumbNail = (ImageView) view.getTag();
		}

		if (mediaItem.mediaType == 1){
			WeShopAlbumView.getActivity(album).imageLoader.loadImage(WeShopAlbumView.getActivity(album), ""
					+ mediaItem.mediaId, thumbNail, null, 0, 0, null, 5);
		}
		// A new listener on every bind keeps the position correct for recycled rows.
		view.setOnClickListener(new AlbumItemRemoveListener(this, position));

		return view;
	}
}
