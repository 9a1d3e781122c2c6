/*
 * Starts the camera to add a photo to the album selection. With fewer than 10 selected entries and
 * external storage mounted, it sets the album's camera path to camera.jpg in the app's files
 * folder on external storage and creates the file and its folders if missing. It then launches an
 * image-capture intent that writes to that file, with request code 50001. Unmounted storage shows
 * a dialog ending with the storage state, and a full selection plays the limit animation on the
 * hint view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 显示相册（带删除功能）的图片拍摄处理
 * 
 * 
 */
final class WeShopAlbumCameraListener implements View.OnClickListener {
	WeShopAlbumCameraListener(AlbumAdapter albumAdapter) {
		this.albumAdapter = albumAdapter;
	}

	private AlbumAdapter albumAdapter;

	@Override
	public void onClick(View v) {

		// For example, 9 selected entries allow a capture, and 10 or more play the limit animation
		// instead.
		if (WeShopAlbumView.getSelectedImages(albumAdapter.album).size() < 10) {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {

				WeShopAlbumView.setCameraPath(albumAdapter.album, Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/"
						+ WeShopAlbumView.getActivity(albumAdapter.album)
								.getPackageName() + "/files/camera.jpg");

				File file = new File(WeShopAlbumView.getCameraImagePath(albumAdapter.album));
				// A failure to create the file is only logged, and the capture intent is still
				// started.
				try {
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ImageUrlBuilder.logError("AppDebug",
							"Could not create file.", e);
				}
				ImageUrlBuilder.logDebug("AppDebug",
						WeShopAlbumView.getCameraImagePath(albumAdapter.album));
				Uri uri = Uri.fromFile(file);
				// create Intent to take a picture and return control to the
				// calling application
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera app write the full image to this file instead of
				// returning only a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				
				WeShopAlbumView.getActivity(albumAdapter.album).startActivityForResult(
						intent, 50001);
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						WeShopAlbumView.getActivity(albumAdapter.album));
				dialog.setMessage(WeShopAlbumView.getActivity(albumAdapter.album)
						.getString(2131165363) + status);
				dialog.setCancelable(true);
				AlertDialog ad = dialog.create();
				ad.show();
			}
		} else {

			WeShopAlbumView.getFullHintView(albumAdapter.album).startAnimation(WeShopAlbumView.getLimitAnimation(albumAdapter.album));
		}
	}
}
