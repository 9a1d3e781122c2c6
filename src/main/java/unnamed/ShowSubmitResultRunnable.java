/*
 * Posted by SubmitRunnable when the server reports failure; on the UI thread it shows the result's
 * message in the evaluation view's alert.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

final class ShowSubmitResultRunnable implements Runnable {

    private SubmitRunnable host;
    private ApiResult result;

    ShowSubmitResultRunnable(SubmitRunnable task, ApiResult result) {
        this.host = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showAlert(host.owner.evaluationView, WeShopEvaluationView.getActivity(host.owner.evaluationView), this.result.message);
    }
}
