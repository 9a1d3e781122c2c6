/*
 * Swaps the activity's content area for a fresh album cover view built around the current
 * selection, then reloads album photos and shows a notice. It reaches all shared state through
 * static accessors on WeShopAlbumView, so the cover view gets the same selection list the album
 * view edits.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.view.WeShopAlbumCoverView;
import cn.ralrotra.client2226678.view.WeShopAlbumView;

public final class AlbumAddClick implements View.OnClickListener {
	public AlbumAddClick(WeShopAlbumView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Clearing first leaves the new cover view as the only child of the content area.
		WeShopAlbumView.getActivity(view).contentLayout.removeAllViews();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(WeShopAlbumView.getActivity(view));
		coverView.setLayoutParams(params);

		coverView.setup(WeShopAlbumView.getActivity(view), WeShopAlbumView.getSelectedImages(view));
		WeShopAlbumView.getActivity(view).contentLayout.addView(coverView);
		
		WeShopAlbumView.loadAlbumPhotos(view, 1);

		WeShopAlbumView.getActivity(view).showMessage(WeShopAlbumView.getActivity(view).getString(2131165305), null);
	}
	
	private WeShopAlbumView view;
}
