/*
 * Posted by PickPhotosClickListener when there are no albums; on the UI thread it shows an alert
 * with a fixed string resource through the evaluation view.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

final class ShowPromptRunnable implements Runnable {

    private PickPhotosClickListener host;

    ShowPromptRunnable(PickPhotosClickListener listener) {
        this.host = listener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showAlert(host.evaluationView,
            WeShopEvaluationView.getActivity(host.evaluationView), WeShopEvaluationView.getActivity(host.evaluationView).getString(
                2131165374));
    }
}
