package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods of an order: what, which sku, its price and count, its state, the page it opens and what
 * can be done with it (e.g. evaluate).
 */
public final class OrderGoods implements Serializable {
	private static final long serialVersionUID = 1L;

	public long itemId;
	public long orderId;
	public String name = "";
	public String imageUrl = "";
	public String skuText = "";
	public String price = "";
	public int count;
	public String statusText = "";
	public ActionItem action;
	public ArrayList actions = new ArrayList();

	/**
	 * A blank entry: texts "", ids and count 0, no action, and an empty actions list.
	 */
	public OrderGoods() {
	}

	OrderGoods(JSONObject o) {
		itemId = o.optLong("ItemID");
		orderId = o.optLong("OrderID");
		name = o.optString("Name");
		imageUrl = o.optString("ImageUrl");
		skuText = o.optString("SkuText");
		price = o.optString("Price");
		count = o.optInt("Count");
		statusText = o.optString("StatusText");
		// action is null without an Action key; the detail page then gives the row no click
		// listener.
		action = o.has("Action") ? new ActionItem(o.optJSONObject("Action")) : null;
		// Actions keep the server's order; the detail page shows at most the first two.
		actions = ActionItem.list(o.optJSONArray("Actions"));
	}
}
