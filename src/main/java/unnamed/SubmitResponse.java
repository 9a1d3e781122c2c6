package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to submitting an order from the cart (/weshop/order/WsOrderCartSubmit): whether it
 * must be paid now, and its trades (one per shop) as "TID,TID".
 */
final class SubmitResponse {
	final ApiResult status;
	final boolean needPay;
	final String tids;

	SubmitResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		// Missing fields give false and an empty string, so a failed answer still parses.
		needPay = o.optBoolean("NeedPay");
		tids = o.optString("TIDs");
	}
}
