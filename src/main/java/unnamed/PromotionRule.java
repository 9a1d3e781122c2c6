package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop's promotion rule that applies to an order, e.g. "满100减10".
 */
public final class PromotionRule implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String name;

	PromotionRule(JSONObject o) {
		// A missing Name reads as "".
		name = o.optString("Name");
	}
}
