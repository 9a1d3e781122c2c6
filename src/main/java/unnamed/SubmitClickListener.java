/*
 * Handles the submit button. It hides the keyboard and shows a toast while uploads are unfinished.
 * Otherwise it joins the id of the first pic of every image path into one string and sends it on a
 * new thread through SubmitRunnable.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {

    final WeShopEvaluationView evaluationView;

    public SubmitClickListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onClick(View v) {
        WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getContentEdit(evaluationView).getWindowToken(),
            0);

        if (!WeShopEvaluationView.isUploadFinished(evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), 2131165570, Toast.LENGTH_SHORT).show();
        } else {
            String picPoolIds = "";
            for (int i = 0; i < WeShopEvaluationView.getImagePaths(evaluationView).size(); i++) {
                // Every id is followed by a comma, so ids 7 and 9 give "7,9,", and no images give
                // "".
                picPoolIds += ((PicInfo) WeShopEvaluationView.getImagePaths(evaluationView).get(i).pics.get(0)).id + ",";
            }
            new Thread(new SubmitRunnable(this, picPoolIds)).start();
        }
    }
}
