/*
 * Closes the album screen with result code 50000 and hands back the current selection list under
 * the "SelectedPics" extra; the cancel handler uses the same code without this extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

public final class AlbumConfirmClick implements View.OnClickListener {
	public AlbumConfirmClick(WeShopAlbumView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("SelectedPics",
				WeShopAlbumView.getSelectedImages(view));
		WeShopAlbumView.getActivity(view).setResult(50000, intent);
		WeShopAlbumView.getActivity(view).finish();
	}
	
	private WeShopAlbumView view;
}
