/*
 * Fetches the image list of one image action on a background thread. On the UI thread it then
 * hands the list to the image viewer or shows the failure as a toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2226678.ImageViewerActivity;
import cn.ralrotra.client2226678.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Loads the images of an image action (/content/ImageList) into the image viewer.
 */
public final class ImageListTask extends AsyncTask<Object, Object, ArrayList> {
	private ImageViewerActivity activity;
	private ActionItem item;
	/**
	 * Set only when doInBackground catches an exception, so onPostExecute can tell a failure from
	 * an empty list.
	 */
	private String error;

	public ImageListTask(ImageViewerActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	protected final ArrayList doInBackground(Object... params) {
		try {
			String answer = HttpClient.request(activity, AppConfig.getBaseUrl(activity, item.domain) + "/content/ImageList."
					+ AppConfig.pageExtension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID="
					+ URLEncoder.encode(item.sourceId, "UTF-8") + item.actionParam + AppConfig.getCommonParams(activity), 0, false, false);
			ApiResult status = new ApiResult(answer);
			if (!status.success)
				throw new ApiException(status.message);
			JSONArray a = new JSONObject(answer).getJSONArray("Images");
			ArrayList images = new ArrayList();
			for (int i = 0; i < a.length(); i++)
				images.add(a.getString(i));
			// An empty Images array also gives null but leaves no error, so nothing is shown.
			return images.isEmpty() ? null : images;
		} catch (Exception e) {
			// Any exception ends here with its message kept, including the ApiException for a
			// failed status and a missing Images array.
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(ArrayList images) {
		if (images != null)
			activity.setImages(images);
		else if (error != null)
			Toast.makeText(activity, activity.getString(R.string.error) + ": " + error, Toast.LENGTH_LONG).show();
	}
}
