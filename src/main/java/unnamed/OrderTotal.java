package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discount (detail) and delivery fee (extra) of one product's order sent to another city
 * (/weshop/order/WsOrderYunfeiCalculator).
 */
public final class OrderTotal {
	public final ApiResult result;
	public final Detail detail;
	public final Extra extra;

	public OrderTotal(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		result = new ApiResult(json);
		// Detail accepts a missing Discount: count becomes 0 and subtotal null.
		detail = new Detail(o.optJSONObject("Discount"));
		// extra is null without Postage; a Postage value that is not an object throws
		// JSONException.
		extra = o.has("Postage") ? new Extra(o.getJSONObject("Postage")) : null;
	}

	/** How many promotion rules apply and the discount they give. */
	public static final class Detail {
		public final int count;
		public final Value subtotal;

		Detail(JSONObject o) {
			count = o == null ? 0 : o.optInt("Count");
			subtotal = o == null || !o.has("Item") ? null : new Value(o.optJSONObject("Item"));
		}
	}

	public static final class Extra {
		public final Value amount;

		Extra(JSONObject o) {
			// amount is null without a Fee.
			amount = o.has("Fee") ? new Value(o.optJSONObject("Fee")) : null;
		}
	}

	public static final class Value {
		public final String value;

		Value(JSONObject o) {
			// value is "" without an Amount.
			value = o.optString("Amount");
		}
	}
}
