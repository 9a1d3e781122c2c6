/*
 * Removes a tapped entry from the album view's selected media list. For media type 1 it first
 * unchecks each album image whose id, turned into a string, equals the entry's media id, and
 * refreshes the selection grid. It then sets the stored count and the "n/9" label from the
 * adapter's count.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
	private WeShopAlbumAdapter adapter;
	private int position;
	
	AlbumItemRemoveListener(WeShopAlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// 删除相应的选择记录和TAG

		if (WeShopAlbumView.getSelectedImages(adapter.album).get(position).mediaType == 1) {

			for (int i = 0; i < WeShopAlbumView.getAlbumData(adapter.album).imageIds.size(); i++) {

				if (("" + WeShopAlbumView.getAlbumData(adapter.album).imageIds.get(i)).equals(WeShopAlbumView
						.getSelectedImages(adapter.album).get(position).mediaId)) {
					WeShopAlbumView.getAlbumData(adapter.album).checked.set(i, false);

				}
			}
			WeShopAlbumView.getSelectionAdapter(adapter.album).notifyDataSetChanged();
		}

		// This must come after the search, which reads the entry at position; removing first would
		// shift the next entry into that index.
		WeShopAlbumView.getSelectedImages(adapter.album).remove(position);
		


		WeShopAlbumView.setSelectedCount(adapter.album, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.album).setText(
				(adapter.getCount()) + "/9");
		WeShopAlbumView.getSelectedAdapter(adapter.album)
				.notifyDataSetChanged();

	}
}
