package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A product recommended on a detail page: its price, image and the action that opens it. */
public final class DetailItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ItemInfo.Price price;
	public final String imageUrl;
	public final ActionItem action;

	public DetailItem(JSONObject o) {
		// A missing Price or Action becomes an empty object, so neither field is null.
		price = new ItemInfo.Price(o.has("Price") ? o.optJSONObject("Price") : new JSONObject());
		imageUrl = o.optString("ImageUrl");
		action = new ActionItem(o.has("Action") ? o.optJSONObject("Action") : new JSONObject());
	}
}
