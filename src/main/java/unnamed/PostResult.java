package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to submitting one product's order (/weshop/order/WsOrderSubmit): whether it must be
 * paid now, and the trade to pay.
 */
public final class PostResult {
	public final ApiResult status;
	public final boolean needPay;
	public final long tradeId;

	/**
	 * Throws JSONException unless json is an object; a missing NeedPay reads false and a missing
	 * TID reads 0.
	 */
	public PostResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		needPay = o.optBoolean("NeedPay");
		tradeId = o.optLong("TID");
	}
}
