/*
 * Turns the photo the camera just wrote into a selected item. It reads the file named by the album
 * view's camera image path, decodes it, stores it in the media store, asks the media scanner to
 * index it, and puts its id at the front of the selection. It then refreshes the count label, the
 * selected-images adapter, the current album page and the cover, and dismisses the progress dialog
 * the result listener showed before posting this task.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.ralrotra.client2226678.view.WeShopAlbumView;

import java.io.File;
import java.io.InputStream;

final class AlbumCameraImageTask implements Runnable {
	AlbumCameraImageTask(AlbumCameraResultListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Uri source = null;
		
		try {
			// If the path cannot become a URI, the toast below is the only outcome, because
			// everything after depends on source being non-null.
			source = Uri.fromFile(new File(WeShopAlbumView.getCameraImagePath(owner.view)));
		} catch (Exception ex) {
			Toast.makeText(WeShopAlbumView.getActivity(owner.view), ex.getMessage(), Toast.LENGTH_LONG).show();
			ex.printStackTrace();
		}
		
		if (source != null) {
			try {
				ContentResolver cr = WeShopAlbumView.getActivity(owner.view).getContentResolver();
				InputStream in = cr.openInputStream(Uri.parse(source.toString()));
				byte[] imageBuffer = WeShopAlbumView.readBytes(owner.view, in, 3500000);
				// Downsample larger images before decoding
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The thresholds are 8 MiB and 4 MiB; for example a 5,000,000-byte buffer gets
				// inSampleSize 2, so the decoder keeps about every second pixel in each direction.
				if (imageBuffer.length > 8388608) {
					options.inSampleSize = 3;
				} else if (imageBuffer.length > 4194304) {
					options.inSampleSize = 2;
				} else if (imageBuffer.length < 4194304) {
					options.inSampleSize = 1;
				}
				
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length, options);		
				String picUrl = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.getActivity(owner.view).getContentResolver(), bitmap, "", "")).getPath();
				
				Uri picUri = Uri.parse("file://"
						+ Environment.getExternalStorageDirectory()
						+ picUrl);
				WeShopAlbumView.getActivity(owner.view).sendBroadcast(
						new Intent(
								"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
								picUri));
				// insertImage returns the new row's content URI, and its path ends in the row id,
				// so parseId reads that trailing number; a non-numeric ending throws and is caught
				// below.
				long picId = ContentUris.parseId(picUri);
				bitmap.recycle();            
				
				AlbumMediaItem selectedPic = new AlbumMediaItem();
				selectedPic.mediaId = picId + "";
				selectedPic.mediaType = 1;
				selectedPic.state = 0;
				WeShopAlbumView.getSelectedImages(owner.view).add(0, selectedPic);
				// The count leaves out one list entry: after the insert, a list of 4 gives a count
				// of 3 and the label "3/9".
				WeShopAlbumView.setSelectedCount(owner.view, WeShopAlbumView.getSelectedImages(owner.view).size() - 1);
				WeShopAlbumView.getCountText(owner.view).setText((WeShopAlbumView.getSelectedImages(owner.view).size() - 1) + "/9");      
				
				WeShopAlbumView.getSelectedAdapter(owner.view).notifyDataSetChanged();

		    	WeShopAlbumView.setPhotos(owner.view, WeShopAlbumView.loadAlbumPhotos(owner.view, WeShopAlbumView.getCurrentPage(owner.view)));
				WeShopAlbumView.showCover(owner.view, WeShopAlbumView.getCoverIndex(owner.view), WeShopAlbumView.getSelectedImages(owner.view));
				WeShopAlbumView.getProgressDialog(owner.view).dismiss();
			} catch (Exception ex) {
				// Any failure shows its message and dismisses the progress dialog.
				Toast.makeText(WeShopAlbumView.getActivity(owner.view), ex.getMessage(), Toast.LENGTH_LONG).show();
				WeShopAlbumView.getProgressDialog(owner.view).dismiss();
			}
		}
	}
	
	private AlbumCameraResultListener owner;
}
