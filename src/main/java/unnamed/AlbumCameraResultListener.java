package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

/**
 * Handles the camera result for request 50001; other codes or a non-OK result are ignored.
 */
public final class AlbumCameraResultListener implements ActivityResultCallback {
	public AlbumCameraResultListener(WeShopAlbumView view) {
		this.view = view;
	}

	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 50001) {
				// The dialog is shown before posting, and is dismissed at the end of the run,
				// whether saving the photo succeeds or fails.
				WeShopAlbumView.getProgressDialog(view).show();
				WeShopAlbumView.getHandler(view).post(new AlbumCameraImageTask(this));
			}
		}
	}
	
	final WeShopAlbumView view;
}
