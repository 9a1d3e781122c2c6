package unnamed;

import org.json.JSONObject;

/**
 * A button of a person's page: its text, whether it is highlighted (enabled), and its action.
 */
public final class PersonDetailAction {
	public final String text;
	public final boolean highlighted;
	public final ActionItem target;

	public PersonDetailAction(JSONObject o) {
		text = o.optString("Text");
		highlighted = o.optBoolean("Highlighted");
		// A missing Action gives an empty ActionItem, so target is never null.
		target = new ActionItem(o.has("Action") ? o.optJSONObject("Action") : new JSONObject());
	}
}
