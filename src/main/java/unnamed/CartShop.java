package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One shop of an order from the cart: its goods, its delivery with the fee, and its promotion.
 */
public final class CartShop implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long id;
	public final String title;
	public final int count;
	public final List<CartItem> items = new ArrayList<CartItem>();
	public Delivery delivery;
	public final Promotion promotion;

	CartShop(JSONObject o) {
		id = o.optLong("ShopID");
		title = o.optString("ShopName");
		JSONArray a = o.optJSONArray("Items");
		int n = 0;
		// count sums quantities, not rows: goods of 3 and 2 give count 5.
		for (int i = 0; a != null && i < a.length(); i++) {
			items.add(new CartItem(a.optJSONObject(i), id));
			// Index i is the item just added, since one item goes in per pass on an empty list.
			n += items.get(i).quantity;
		}
		count = n;
		// A missing Delivery gives type -1 with an empty name and code.
		delivery = new Delivery(o.optJSONObject("Delivery"));
		// promotion is null when the key is absent.
		promotion = o.has("Promotion") ? new Promotion(o.optJSONObject("Promotion")) : null;
	}

	/** How the shop sends: type 1 costs its fee, 0 and -1 (free, none) show the name alone. */
	public static final class Delivery implements Serializable {
		private static final long serialVersionUID = 1L;

		public final int type;
		public final String name;
		public final String code;
		public final Price fee;

		Delivery(JSONObject o) {
			// An empty object lets each field fall back to its default.
			o = o == null ? new JSONObject() : o;
			type = o.optInt("Type", -1);
			name = o.optString("Name");
			code = o.optString("Code");
			fee = Price.of(o.optJSONObject("Fee"));
		}
	}

	/** The rules that apply and the discount they give; the second rule may be free shipping. */
	public static final class Promotion implements Serializable {
		private static final long serialVersionUID = 1L;

		public final Price discount;
		public final List<PromotionRule> rules = new ArrayList<PromotionRule>();
		public final boolean secondRuleEnabled;

		Promotion(JSONObject o) {
			discount = Price.of(o.optJSONObject("Discount"));
			JSONArray a = o.optJSONArray("Rules");
			for (int i = 0; a != null && i < a.length(); i++)
				rules.add(new PromotionRule(a.optJSONObject(i)));
			// secondRuleEnabled is read from FreeShipping.
			secondRuleEnabled = o.optBoolean("FreeShipping");
		}
	}
}
