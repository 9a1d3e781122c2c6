package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One conversation in the latest-message list: the other user, their picture, the last message
 * with its time, and how many of their messages are unread.
 */
public final class MessageEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long userId;
	public final String title;
	public final String avatar;
	public final String content;
	public final String time;
	public final int unreadCount;

	/**
	 * Missing keys leave 0 for the id and unread count and "" for the texts.
	 */
	public MessageEntry(JSONObject o) {
		userId = o.optLong("UserID");
		title = o.optString("Title");
		avatar = o.optString("PicUrl");
		content = o.optString("Content");
		time = o.optString("Time");
		unreadCount = o.optInt("UnreadCount");
	}
}
