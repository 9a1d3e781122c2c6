package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The feed items shown on a person's page, and the action that opens more of them (null: none).
 */
public final class PersonPhotoList {
	public final ArrayList items = new ArrayList();
	public final ActionItem moreAction;

	/**
	 * o must not be null.
	 */
	public PersonPhotoList(JSONObject o) {
		JSONArray a = o.optJSONArray("Items");
		// A missing Items array leaves the list empty.
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new FeedItem(a.optJSONObject(i)));
		moreAction = o.has("More") ? new ActionItem(o.optJSONObject("More")) : null;
	}
}
