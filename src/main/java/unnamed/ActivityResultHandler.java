/*
 * Applies the photo picker's result to the evaluation view. Only request code 60234, the one
 * PickPhotosClickListener uses, together with result code 50000 is handled, and the returned
 * "SelectedPics" list replaces the current selection. With more than one image, the add view is
 * hidden and a new WeShopEvaluationAdapter fills the grid. The submit view is then placed below
 * the grid, and an upload task starts for each unfinished entry. Otherwise the add view is shown
 * and the grid is hidden.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class ActivityResultHandler implements ActivityResultCallback {

    private WeShopEvaluationView evaluationView;

    public ActivityResultHandler(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void handleResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234 && resultCode == 50000) {
            ArrayList selectList = intent.getParcelableArrayListExtra("SelectedPics");
            // If the extra is missing, the previous selection is kept, and the size check below
            // runs on that list.
            if (selectList != null) {
                WeShopEvaluationView.setSelectedImages(evaluationView, selectList);
            }
            if (WeShopEvaluationView.getSelectedImages(evaluationView).size() > 1) {
                WeShopEvaluationView.getAddImageView(evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getImageGrid(evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setEvaluationAdapter(evaluationView,
                    new WeShopEvaluationAdapter(evaluationView, WeShopEvaluationView.getSelectedImages(evaluationView)));
                WeShopEvaluationView.getImageGrid(evaluationView).setAdapter(WeShopEvaluationView.getEvaluationAdapter(evaluationView));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getSubmitView(evaluationView)
                    .getLayoutParams();
                // Anchors the submit view under the grid, so it is laid out below the grid's
                // bottom edge.
                params.addRule(RelativeLayout.BELOW, R.id.evaluation_image_grid);
                WeShopEvaluationView.getSubmitView(evaluationView).setLayoutParams(params);

                // The loop stops one short of getCount(), so the last adapter entry never gets an
                // upload task.
                for (int i = 0; i < WeShopEvaluationView.getEvaluationAdapter(evaluationView).getCount() - 1; i++) {
                    // Entries whose progress is already 100 are skipped, so they are not uploaded
                    // again.
                    if (WeShopEvaluationView.getEvaluationAdapter(evaluationView).getEntry(i).progress != 100) {
                        PicUploadTask task = new PicUploadTask(evaluationView, i);
                        if (Build.VERSION.SDK_INT >= 11) {
                            // Uploads run on the shared AsyncTask thread pool, so they do not
                            // wait on the serial AsyncTask executor.
                            task.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            task.execute(new Void[0]);
                        }
                    }
                }
            } else {
                WeShopEvaluationView.getAddImageView(evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getImageGrid(evaluationView).setVisibility(View.GONE);
            }
        }
    }
}
