/*
 * Turns the cart JSON into one flat list in server order: for each shop, a header row that carries
 * only shopId and title, followed by one goods row per entry of its "Items". Header rows keep sku
 * null, which is how later code tells them apart from goods.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart (/weshop/order/WsShopCartListSimple): its status, title and rows, each shop's header
 * row followed by its goods.
 */
public final class CartResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final ArrayList items = new ArrayList();

	public CartResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		title = o.optString("Title");
		JSONArray shops = o.optJSONArray("Shops");
		// A missing "Shops" array, or a shop without "Items", adds no rows instead of failing; a
		// non-object entry makes getJSONObject throw JSONException.
		for (int i = 0; shops != null && i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			CartItem header = new CartItem();
			header.shopId = shop.optLong("ShopID");
			header.title = shop.optString("ShopName");
			items.add(header);
			JSONArray goods = shop.optJSONArray("Items");
			for (int j = 0; goods != null && j < goods.length(); j++)
				items.add(new CartItem(goods.getJSONObject(j), header.shopId));
		}
	}
}
