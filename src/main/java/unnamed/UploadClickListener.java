package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts upload of the picture at the given position.
 */
final class UploadClickListener implements View.OnClickListener {
    private int position;
    private WeShopEvaluationAdapter owner;

    UploadClickListener(WeShopEvaluationAdapter weShopEvaluationAdapter, int i) {
        this.owner = weShopEvaluationAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        PicUploadTask task = new PicUploadTask(owner.view, position);
        // executeOnExecutor exists only from API 11; older devices fall back to the default
        // execute.
        if (Build.VERSION.SDK_INT >= 11) {
            // A new pool is created on every click, with three core threads and an unbounded
            // queue; it is shut down once the upload is queued, so its threads end with it.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            task.executeOnExecutor(pool, new Void[0]);
            pool.shutdown();
        } else {
            task.execute(new Void[0]);
        }
    }
}
