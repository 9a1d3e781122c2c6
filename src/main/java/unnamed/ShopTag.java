package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A tag of a product, shown as a label on its detail page. */
public final class ShopTag implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String name;

	public ShopTag(JSONObject o) {
		// A missing Name gives an empty string, not null.
		name = o.optString("Name");
	}
}
