/*
 * Parses the notice list from a JSON string; a missing Items array leaves the list empty, and text
 * that is not a JSON object throws JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notices of /utility/Notify, newest first.
 */
public final class NotifyList {
	public final ArrayList items = new ArrayList();

	public NotifyList(String json) throws JSONException {
		JSONArray a = new JSONObject(json).optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++) {
			items.add(new NotifyItem(a.getJSONObject(i)));
		}
	}
}
