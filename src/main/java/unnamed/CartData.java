package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order of goods from the cart (/weshop/order/WsOrderCart): the user's receiver addresses,
 * the shops with their goods, the order's identity for submitting it once, and a link back to
 * the cart.
 */
public final class CartData implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final List<DeliveryAddress> addresses = new ArrayList<DeliveryAddress>();
	public final boolean hasAddress;
	/** The default address, else the first; null when the user has none. */
	public DeliveryAddress receiver;
	public final List<CartShop> shops = new ArrayList<CartShop>();
	public final String notice;
	public final boolean showOrderItem;
	public final ActionItem cartAction;
	public final String orderIdentity;

	public CartData(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// Throws when StatusInfo is missing.
		status = new ApiResult(json);
		title = o.optString("Title");
		JSONArray a = o.optJSONArray("Receivers");
		for (int i = 0; a != null && i < a.length(); i++) {
			addresses.add(new DeliveryAddress(a.getJSONObject(i)));
			// The first address, replaced only by the first default one. Example: [A, B default, C
			// default] gives B; C does not replace B.
			if (receiver == null || addresses.get(i).isDefault && !receiver.isDefault)
				receiver = addresses.get(i);
		}
		// false only when the answer lists no address.
		hasAddress = receiver != null;
		a = o.optJSONArray("Shops");
		for (int i = 0; a != null && i < a.length(); i++)
			shops.add(new CartShop(a.getJSONObject(i)));
		notice = o.optString("Notice");
		// The link back to the cart is shown only when the answer carries CartAction.
		showOrderItem = o.has("CartAction");
		cartAction = showOrderItem ? new ActionItem(o.getJSONObject("CartAction")) : null;
		// An absent value gives "".
		orderIdentity = o.optString("OrderIdentity");
	}
}
