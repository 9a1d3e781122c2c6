/*
 * Fetches a bitmap with HttpClient.downloadBitmap off the UI thread, then sets it as the view's
 * background on the UI thread. A failed download leaves the background as it was.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Downloads an image in the background and makes it the view's background.
 */
public final class AsyncLoader extends AsyncTask<Object, Void, Bitmap> {
    private Activity activity;
    private View view;
    private String url;

    public AsyncLoader(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected final Bitmap doInBackground(Object... params) {
        try {
            return HttpClient.downloadBitmap(activity, url);
        } catch (Exception e) {
            // The error is logged with the URL. Returning null tells onPostExecute to skip the
            // view.
            ImageUrlBuilder.logError("AsyncLoader", url, e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null)
            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
    }
}
