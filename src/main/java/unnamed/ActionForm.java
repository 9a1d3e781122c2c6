package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An action form (/action/Form): its status, title, the actions of its menu, the parameters every
 * submit carries (options) and its elements.
 */
public final class ActionForm {
	public final ApiResult status;
	public final String title;
	public final ArrayList actions;
	public final String options;
	public final ArrayList elements = new ArrayList();

	public ActionForm(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		// The status is parsed from the same answer text.
		status = new ApiResult(answer);
		title = o.optString("Title");
		actions = ActionItem.list(o.optJSONArray("Actions"));
		options = o.optString("Options");
		JSONArray a = o.optJSONArray("Elements");
		// Without Elements the list stays empty; an element that is not an object throws
		// JSONException.
		for (int i = 0; a != null && i < a.length(); i++) {
			elements.add(new ActionData(a.getJSONObject(i)));
		}
	}
}
