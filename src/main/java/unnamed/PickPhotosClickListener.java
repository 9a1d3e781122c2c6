/*
 * Opens the photo picker for the evaluation, or shows a prompt when there is nothing to pick from.
 * With at least one album, it starts BaseActivity for result 60234 with an ActionItem of type
 * 200007, the first album as "CoverInfo" and the current selection as "SelectedPics";
 * ActivityResultHandler handles the answer. With no albums, a ShowPromptRunnable is posted to the
 * UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPhotosClickListener implements View.OnClickListener {

    /**
     * Package-visible so that ShowPromptRunnable can reach the view.
     */
    final WeShopEvaluationView evaluationView;

    public PickPhotosClickListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopEvaluationView.getAlbums(evaluationView).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getAlbums(evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedImages(evaluationView));
            WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234);
        } else {
            WeShopEvaluationView.getUiHandler(evaluationView).post(new ShowPromptRunnable(this));
        }
    }
}
