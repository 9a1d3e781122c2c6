package unnamed;

import org.json.JSONObject;

/**
 * One entry of a post's list (a repost or a comment): who, when and what.
 */
public final class ListEntry {
	public final String avatarUrl;
	public final String name;
	public final String time;
	public final String text;

	public ListEntry(JSONObject o) {
		// Every field falls back to "" when its key is missing.
		avatarUrl = o.optString("AvatarUrl");
		name = o.optString("Name");
		time = o.optString("Time");
		text = o.optString("Text");
	}
}
