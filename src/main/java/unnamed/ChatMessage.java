package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a conversation: its id (0 marks the "earlier messages" row), its sender (isSelf
 * when it is the user), the time stamp shown above it ("" hides it), the sender's picture or the
 * picture sent, and its text.
 */
public final class ChatMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public long userId;
	public boolean isSelf;
	public String time = "";
	public String imageUrl = "";
	public String content = "";

	public ChatMessage() {
	}

	/**
	 * An absent ID gives 0, the earlier-messages row. An absent Time gives "", which hides the
	 * stamp.
	 */
	public ChatMessage(JSONObject o) {
		id = o.optLong("ID");
		userId = o.optLong("UserID");
		isSelf = o.optBoolean("IsSelf");
		time = o.optString("Time");
		imageUrl = o.optString("PicUrl");
		content = o.optString("Content");
	}
}
