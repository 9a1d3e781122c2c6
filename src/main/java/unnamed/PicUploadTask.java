/*
 * Uploads one picture of the evaluation adapter in an AsyncTask, naming the picture by its
 * position. The constructor resets that entry's state and progress to 0 and refreshes the list. In
 * the background it reads the image file and sends it to the picture upload endpoint through
 * HttpClient, which also gets the UI handler, adapter and entry. The reply is wrapped in a
 * PicGroup. On success onPostExecute adds the group to the view's image paths and sets progress to
 * 100; on an exception UploadFailRunnable is posted instead.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;

public final class PicUploadTask extends AsyncTask {
   /**
    * The entry is looked up by this index at every step, so each step sees whatever entry sits at
    * that position at that moment.
    */
   int position;
    /**
     * Stays null when the upload throws, and that null is what makes onPostExecute return early.
     */
    private PicGroup result;
   final WeShopEvaluationView view;

    protected final Object doInBackground(Object[] objs) {
        return upload();
    }

    protected final void onPostExecute(Object result) {
        PicGroup entry = (PicGroup) result;
        // a failed upload has already been marked by UploadFailRunnable
        if (entry == null) {
            return;
        }
        WeShopEvaluationView.getImagePaths(view).add(entry);
        // Progress reaches 100 only after the group has been recorded, then the list is redrawn.
        WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).progress = 100;
        WeShopEvaluationView.getEvaluationAdapter(view).notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged, so it is built on the UI thread, as UploadClickListener does.
     */
    public PicUploadTask(WeShopEvaluationView view, int position) {
        this.view = view;
        this.position = position;
        WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).state = 0;
        WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).progress = 0;
        WeShopEvaluationView.getEvaluationAdapter(view).notifyDataSetChanged();
    }

    private PicGroup upload() {
        try {
            byte[] data = null;
            // Only media type 1 is decoded from its file path and turned into bytes; for any other
            // type, null data is passed to UploadFile.
            if (WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).mediaType == 1) {
                data = DensityUtil.toBytes(BitmapFactory.decodeFile(WeShopEvaluationView.getImagePath(view, WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).mediaId)), false);
            }

            UploadFile[] uploadFiles = new UploadFile[1];
            // The file is always named Camera.jpg with type image/jpeg, and the entry's media id
            // is passed converted to a string.
            uploadFiles[0] = new UploadFile("Camera.jpg", data, "" + WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position).mediaId, "image/jpeg");

            BaseActivity activity = WeShopEvaluationView.getActivity(view);
            String url = AppConfig.getBaseUrl(activity, "") + "/api/PicUpload." + AppConfig.pageExtension;
            // Item id 0 and picture type 2 are fixed, followed by the common parameters.
            String params = "itemId=0&picType=2" + AppConfig.getCommonParams(activity);
            Handler handler = WeShopEvaluationView.getUiHandler(view);
            WeShopEvaluationAdapter adapter = WeShopEvaluationView.getEvaluationAdapter(view);
            AlbumMediaItem imageInfo = WeShopEvaluationView.getEvaluationAdapter(view).getEntry(this.position);
            result = new PicGroup(HttpClient.uploadFiles(activity, url, params, uploadFiles, handler, adapter, imageInfo));
        } catch (Exception ex) {
            ex.printStackTrace();
            WeShopEvaluationView.getUiHandler(view).post(new UploadFailRunnable(this));
        }
        return result;
    }

}
