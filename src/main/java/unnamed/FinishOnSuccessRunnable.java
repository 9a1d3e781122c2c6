/*
 * Runs on the UI handler after a successful submit: shows a short toast, sets result code 60235 on
 * the activity and then finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

final class FinishOnSuccessRunnable implements Runnable {

    private SubmitRunnable host;

    FinishOnSuccessRunnable(SubmitRunnable host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(host.owner.evaluationView), 2131165188, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(host.owner.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(host.owner.evaluationView).finish();
    }
}
