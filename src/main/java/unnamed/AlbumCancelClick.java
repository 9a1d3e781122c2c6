/*
 * Closes the album screen with result code 50000 and an empty intent, so the caller gets no
 * SelectedPics extra, unlike the confirm handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

public final class AlbumCancelClick implements View.OnClickListener {
	public AlbumCancelClick(WeShopAlbumView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		WeShopAlbumView.getActivity(view).setResult(50000, intent);
		WeShopAlbumView.getActivity(view).finish();
	}
	
	private WeShopAlbumView view;
}
