package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivery fee and discount of one product's order for a count and a receiver
 * (/weshop/order/WsOrderYunfeiCalculator).
 */
public final class FreightResult {
	public final ApiResult status;
	public final Discount discount;
	public final Postage postage;

	public FreightResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// The status is parsed from the same text, so an answer without Discount or Postage still
		// carries its message.
		status = new ApiResult(json);
		// optJSONObject gives null for a missing Discount, which Discount then reads as count 0
		// and item null.
		discount = new Discount(o.optJSONObject("Discount"));
		// Postage is null when absent, but a present value must be an object, or getJSONObject
		// throws.
		postage = o.has("Postage") ? new Postage(o.getJSONObject("Postage")) : null;
	}

	/** How many promotion rules apply (count) and the discount they give (item). */
	public static final class Discount {
		public final int count;
		public final Price item;

		Discount(JSONObject o) {
			count = o == null ? 0 : o.optInt("Count");
			item = o == null ? null : Price.of(o.optJSONObject("Item"));
		}
	}

	public static final class Postage {
		public final Price fee;

		Postage(JSONObject o) {
			fee = Price.of(o.optJSONObject("Fee"));
		}
	}
}
