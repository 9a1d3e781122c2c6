/*
 * Downloads a bitmap from the first URL passed to execute on a background thread. Back on the UI
 * thread it puts the bitmap into the image view and makes it clickable; the click listener
 * receives this task and reaches the activity and items through its package-visible fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2226678.PhoneGap;

import java.util.ArrayList;

/**
 * Loads the PhoneGap page's ad image; once shown, a tap on it opens the ad's first action.
 */
public final class PhoneGapHost extends AsyncTask<String, Integer, Bitmap> {
	final PhoneGap activity;
	final ArrayList items;
	private ImageView imageView;

	public PhoneGapHost(PhoneGap activity, ImageView view, ArrayList items) {
		this.activity = activity;
		this.imageView = view;
		this.items = items;
	}

	@Override
	protected final Bitmap doInBackground(String... params) {
		try {
			return HttpClient.downloadBitmap(activity, params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download yields null, which leaves the image view untouched and without a
			// click listener.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
			imageView.setOnClickListener(new PhoneGapClickListener(this));
		}
	}
}
