/*
 * Sends the finished evaluation for the order to the server on a background thread and reports the
 * outcome through the UI handler. A failed ApiResult posts ShowSubmitResultRunnable, success posts
 * FinishOnSuccessRunnable, and any exception posts ShowErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {

    private String picIds;
    final SubmitClickListener owner;

    SubmitRunnable(SubmitClickListener listener, String picIds) {
        this.owner = listener;
        this.picIds = picIds;
    }

    @Override
    public final void run() {
        try {
            String msg = WeShopEvaluationView.getContentEdit(owner.evaluationView).getText().toString();
            // An empty message with pictures is replaced by a default string resource; an empty
            // message without pictures is sent empty.
            if (msg.equals("") && !picIds.equals("")) {
                msg = WeShopEvaluationView.getActivity(owner.evaluationView).getString(2131165307);
            }
            BaseActivity activity = WeShopEvaluationView.getActivity(owner.evaluationView);
            String orderId = WeShopEvaluationView.getOrderId(owner.evaluationView);
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + AppConfig.pageExtension + "?" + orderId
                + "&msg=" + URLEncoder.encode(msg) + "&PicIds=" + URLEncoder.encode(picIds) + AppConfig.getCommonParams(activity);
            // The request runs here because this is not the UI thread; everything that touches
            // views is posted back through the handler.
            ApiResult result = new ApiResult(HttpClient.request(activity, url, 0, true, false));
            if (!result.success) {
                WeShopEvaluationView.getUiHandler(owner.evaluationView).post(new ShowSubmitResultRunnable(this, result));
            } else {
                WeShopEvaluationView.getUiHandler(owner.evaluationView).post(new FinishOnSuccessRunnable(this));
            }
        } catch (Exception e) {
            WeShopEvaluationView.getUiHandler(owner.evaluationView).post(new ShowErrorRunnable(this, e));
        }
    }
}
