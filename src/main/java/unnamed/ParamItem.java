package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One row of a product's parameters: its name and value. */
public final class ParamItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String name;
	public final String value;

	/**
	 * o must not be null; missing fields read as empty strings.
	 */
	public ParamItem(JSONObject o) {
		name = o.optString("Name");
		value = o.optString("Value");
	}
}
