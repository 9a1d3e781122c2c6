package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The goods of an order being confirmed: what is bought and how many, its stock, and the seller
 * (uid) with the account the payment goes to (payeeUid).
 */
public final class OrderItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long itemId;
	public final long skuId;
	public final long shopId;
	public final String name;
	public final String skuText;
	public final String imageUrl;
	public final Price price;
	/**
	 * The only field not final, so the count can change after parsing.
	 */
	public int buyCount;
	public final int stock;
	public final long payeeUid;
	public final long uid;

	OrderItemInfo(JSONObject o) {
		itemId = o.optLong("ItemID");
		skuId = o.optLong("SkuId");
		shopId = o.optLong("ShopID");
		name = o.optString("Name");
		skuText = o.optString("SkuText");
		imageUrl = o.optString("ImageUrl");
		price = new Price(o.optJSONObject("Price"));
		// buyCount is 1 when absent, so an item with no count is bought once.
		buyCount = o.optInt("BuyCount", 1);
		// stock is 0 when absent.
		stock = o.optInt("Stock");
		payeeUid = o.optLong("PayeeUID");
		uid = o.optLong("UID");
	}
}
