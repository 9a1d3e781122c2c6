package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The delivery of each shop of an order to the chosen receiver
 * (/weshop/order/WsOrderCartYunfeiCalculator).
 */
final class ShippingFeeResponse {
	final ApiResult status;
	final ArrayList<CartShop> shops = new ArrayList<CartShop>();

	/**
	 * Shops is optional. A missing array leaves the list empty, and a failed status still parses
	 * without throwing.
	 */
	ShippingFeeResponse(String json) throws JSONException {
		status = new ApiResult(json);
		JSONArray a = new JSONObject(json).optJSONArray("Shops");
		for (int i = 0; a != null && i < a.length(); i++)
			shops.add(new CartShop(a.getJSONObject(i)));
	}
}
