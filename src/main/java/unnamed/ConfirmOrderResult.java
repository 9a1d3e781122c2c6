package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of one product ready to submit (/weshop/order/WsOrderConfirm): the goods, the user's
 * default receiver (receiverStatus fails when the user has none), the delivery with its fee, the
 * discount, and the identity that submits it once.
 */
public final class ConfirmOrderResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final String orderIdentity;
	public final ActionItem action;
	public final ArrayList items = new ArrayList();
	public final ApiResult receiverStatus;
	public final DeliveryAddress receiver;
	public final CartShop.Delivery delivery;
	public final Price discount;

	public ConfirmOrderResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		title = o.optString("Title");
		// "" when absent.
		orderIdentity = o.optString("OrderIdentity");
		// action is null when absent.
		action = o.has("Action") ? new ActionItem(o.getJSONObject("Action")) : null;
		JSONArray a = o.optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new OrderItemInfo(a.getJSONObject(i)));
		JSONObject receiverJson = o.optJSONObject("Receiver");
		// A missing Receiver is parsed as an empty StatusInfo so receiverStatus still exists.
		// receiver is built only when that status succeeds; otherwise it is null.
		receiverStatus = new ApiResult(receiverJson == null ? "{\"StatusInfo\":{}}" : receiverJson.toString());
		receiver = receiverStatus.success ? new DeliveryAddress(receiverJson) : null;
		// A missing Delivery gives type -1.
		delivery = new CartShop.Delivery(o.optJSONObject("Delivery"));
		discount = Price.of(o.optJSONObject("Discount"));
	}
}
