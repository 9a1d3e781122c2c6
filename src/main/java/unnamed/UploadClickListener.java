/*
 * Click handler for one picture cell that creates a PicUploadTask for the cell's position and runs
 * it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

final class UploadClickListener implements View.OnClickListener {
    private int position;
    private WeShopEvaluationAdapter owner;

    UploadClickListener(WeShopEvaluationAdapter weShopEvaluationAdapter, int position) {
        this.owner = weShopEvaluationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PicUploadTask task = new PicUploadTask(owner.view, position);
        // executeOnExecutor exists from API 11; older versions fall back to execute().
        if (Build.VERSION.SDK_INT >= 11) {
            // Uploads run on the shared AsyncTask thread pool, as those of picked photos do.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
