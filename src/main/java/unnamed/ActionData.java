package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One element of an action form: the action it sends and the id of the image it shows; its type
 * (ActionView), title, the name and value it submits, its icon and the actions of its button.
 */
public final class ActionData {
	public final int actionId;
	public final String sourceId;
	public final int type;
	public final String title;
	public final String name;
	public final String value;
	public final String iconUrl;
	public final ArrayList actions;

	public ActionData(JSONObject o) {
		// Missing keys give 0 or an empty string, never null.
		actionId = o.optInt("ActionID");
		sourceId = o.optString("SourceID");
		type = o.optInt("Type");
		title = o.optString("Title");
		name = o.optString("Name");
		value = o.optString("Value");
		iconUrl = o.optString("IconUrl");
		actions = ActionItem.list(o.optJSONArray("Actions"));
	}
}
