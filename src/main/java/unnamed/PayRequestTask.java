package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client2226678.WeShopPayActivity;

/**
 * Asks the server (/weshop/order/WsOrderPay) what the trades cost or, once the payment service has
 * been paid, marks them paid; then shows the answer on the UI thread, where it posts itself.
 */
public final class PayRequestTask implements Runnable {
	private WeShopPayActivity activity;
	private String query;
	private boolean paid;
	private JSONObject answer;
	private ApiResult status;

	public PayRequestTask(WeShopPayActivity activity, String query, boolean paid) {
		this.activity = activity;
		this.query = query;
		this.paid = paid;
	}

	@Override
	public final void run() {
		// Second run, on the UI thread after the post: the answer is already here, so it is only
		// shown.
		if (status != null) {
			WeShopPayActivity.showAnswer(activity, status, answer, paid);
			return;
		}
		try {
			// Paid=1 is added only when paid, asking the server to mark the trades paid.
			String json = HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderPay."
					+ AppConfig.pageExtension + "?" + query + (paid ? "&Paid=1" : "") + AppConfig.getCommonParams(activity), 0, true, false);
			answer = new JSONObject(json);
			status = new ApiResult(json);
			// Posting this same object brings run() back on the UI thread, where status is now
			// set.
			WeShopPayActivity.getHandler(activity).post(this);
		} catch (Exception e) {
			e.printStackTrace();
			ActionLauncher.postMessage(activity, e.getMessage(), null);
		}
	}
}
