package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order in the user's orders: its shop (title), date and amount (subtitle), state, goods, the
 * seller (toUserId), the detail it opens (action) and what can be done with it (actions).
 */
public final class OrderGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long id;
	public final String title;
	public final String subtitle;
	public final Status status;
	public final long toUserId;
	public final ActionItem action;
	public final ArrayList actions;
	public final ArrayList goods = new ArrayList();

	OrderGroup(JSONObject o) {
		id = o.optLong("OrderID");
		title = o.optString("Title");
		subtitle = o.optString("SubTitle");
		// Without the keys, the state is code 0 with text "", which is none of the states 1 to 4.
		status = new Status(o.optInt("Status"), o.optString("StatusText"));
		// toUserId is 0 when absent.
		toUserId = o.optLong("ToUID");
		// action is null when there is no Action key.
		action = o.has("Action") ? new ActionItem(o.optJSONObject("Action")) : null;
		actions = ActionItem.list(o.optJSONArray("Actions"));
		JSONArray a = o.optJSONArray("Goods");
		for (int i = 0; a != null && i < a.length(); i++)
			goods.add(new OrderGoods(a.optJSONObject(i)));
	}

	/** The order's state: 1 awaiting payment, 2 awaiting shipment, 3 shipped, 4 finished. */
	public static final class Status implements Serializable {
		private static final long serialVersionUID = 1L;

		public final int code;
		private final String text;

		Status(int code, String text) {
			this.code = code;
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
