package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer to an action (/action/Result): its status, the action to open next and the
 * actions it offers.
 */
public final class ActionResult {
	public final ApiResult status;
	public final ActionItem action;
	public final ArrayList items;

	public ActionResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// Parses the same text again; throws when StatusInfo is missing.
		status = new ApiResult(json);
		// null when the answer names no next action.
		action = o.has("Action") ? new ActionItem(o.getJSONObject("Action")) : null;
		items = ActionItem.list(o.optJSONArray("Actions"));
	}
}
