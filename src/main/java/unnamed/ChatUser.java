package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A member of a conversation as its detail panel shows them: name, photo and since when they shop.
 */
public final class ChatUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long userId;
	public final String name;
	public final String avatarUrl;
	public final String time;

	/**
	 * Absent fields become 0 or ""; PicUrl gives avatarUrl.
	 */
	public ChatUser(JSONObject o) {
		userId = o.optLong("UserID");
		name = o.optString("Name");
		avatarUrl = o.optString("PicUrl");
		time = o.optString("Time");
	}
}
