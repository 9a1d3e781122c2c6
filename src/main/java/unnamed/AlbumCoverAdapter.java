/*
 * Lists albums as rows of a cover thumbnail and a titled count, reusing row views through a holder
 * kept in the view's tag. Each bound row gets a click handler carrying its position, which opens
 * that album in the activity's content area.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter {
	public AlbumCoverAdapter(WeShopAlbumCoverView coverView, List albums, BaseActivity activity) {
		super();
		this.coverView = coverView;
		this.albums = albums;
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return albums.size();
	}

	@Override
	public final Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		AlbumInfo item = (AlbumInfo)albums.get(position);			
		
		AlbumCoverViewHolder holder;
		// Any tagged recycled view is taken to be one this adapter inflated, since its tag is cast
		// to the holder without a type check.
		if ((view == null) || (view.getTag() == null)) {
			holder = new AlbumCoverViewHolder(coverView);
			
			view = LayoutInflater.from(activity)
						.inflate(2130903140, null);
			holder.coverImage = (ImageView) view
						.findViewById(R.id.album_cover_image_view);
			holder.titleText = (TextView) view
						.findViewById(R.id.album_cover_image_text);
			view.setTag(holder);
		} else
			holder = (AlbumCoverViewHolder)view.getTag();
		
		// The first entry of the photo list is skipped; index 1 is used as the cover
		if ((item.imageIds.size() > 1) && (item.imageIds.get(1) != null)) {
			activity.imageLoader.loadImage(activity, item.imageIds.get(1) + "", holder.coverImage, null, 0, 0, null, DataHelper.SOURCE_MEDIA_STORE);
		} else
			holder.coverImage.setImageResource(2130837692);
		// The count leaves out the skipped first id: an album named "Camera" with 5 ids shows
		// "Camera(4)".
		holder.titleText.setText(item.name + "(" + (item.imageIds.size() - 1) + ")");
		
		// A new listener on every bind keeps a recycled row pointing at its current position, not
		// the one it was first built for.
		view.setOnClickListener(new AlbumCoverClick(this, position));
		
		return view;
	}

	final WeShopAlbumCoverView coverView;
	
	/**
	 * Public so that the click handler can read the chosen album and the activity.
	 */
	public List albums;
	public BaseActivity activity;
}
