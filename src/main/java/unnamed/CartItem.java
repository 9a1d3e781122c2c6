package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One row of a cart: a shop's header (no sku; its title, count and subtotal) or one of the shop's
 * goods with its cart id, sku, unit price and quantity.
 */
public final class CartItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long cartId;
	public long itemId;
	public long shopId;
	public String title = "";
	public String imageUrl = "";
	public Sku sku;
	public Price price;
	public int quantity;
	public int count;
	public double subtotal;
	public boolean selected;
	/** The shop's last goods row, which shows the shop's delivery, promotions and note. */
	public boolean isLast;
	public int shopIndex;

	public CartItem() {
	}

	/**
	 * A goods row of the shop shopId. Absent fields become 0 or "".
	 */
	CartItem(JSONObject o, long shopId) {
		this.shopId = shopId;
		cartId = o.optLong("CartID");
		itemId = o.optLong("ItemID");
		title = o.optString("Name");
		imageUrl = o.optString("ImageUrl");
		quantity = o.optInt("Num");
		sku = new Sku(o.optJSONObject("Sku"));
		price = Price.of(o.optJSONObject("Price"));
	}

	/** The chosen variant of the goods: its id, its text (e.g. "颜色:红") and its unit price. */
	public static final class Sku implements Serializable {
		private static final long serialVersionUID = 1L;

		public final long id;
		public final String text;
		public final String price;

		/**
		 * A missing Sku object gives id 0, text "" and price "0". So only header rows, built
		 * without JSON, have a null sku, and that is how rows are told apart.
		 */
		Sku(JSONObject o) {
			id = o == null ? 0 : o.optLong("ID");
			text = o == null ? "" : o.optString("Text");
			price = o == null ? "0" : o.optString("Price", "0");
		}
	}
}
