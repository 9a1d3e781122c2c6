/*
 * Opens one album when its cover row is tapped: the activity's content area is emptied and
 * replaced by a new album view that fills it. The album view is given the album at the position
 * captured when the row was bound, together with the cover view's selected pictures.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.view.WeShopAlbumCoverView;
import cn.ralrotra.client2226678.view.WeShopAlbumView;

final class AlbumCoverClick implements View.OnClickListener {
	AlbumCoverClick(AlbumCoverAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.activity.contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		WeShopAlbumView albumView = new WeShopAlbumView(adapter.activity);
		albumView.setLayoutParams(params);
		
		albumView.showAlbum(adapter.activity, (AlbumInfo)adapter.albums.get(position), WeShopAlbumCoverView.getSelectedPics(adapter.coverView));
		adapter.activity.contentLayout.addView(albumView);
	}
	
	private AlbumCoverAdapter adapter;
	private int position;
}
