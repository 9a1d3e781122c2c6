/*
 * Posted from SubmitRunnable when the submit throws; on the UI thread it shows the exception's
 * message in the evaluation view's alert.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

final class ShowErrorRunnable implements Runnable {

    private SubmitRunnable host;
    private Exception error;

    ShowErrorRunnable(SubmitRunnable task, Exception error) {
        this.host = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showAlert(host.owner.evaluationView, WeShopEvaluationView.getActivity(host.owner.evaluationView), error
            .getMessage());
    }
}
