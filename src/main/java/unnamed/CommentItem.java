package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on a product: its id, its author (id, name, avatar, badge type 1 or 2), time, text,
 * pictures, and whether the reader may still like it (showCount).
 */
public final class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long commentId;
	public final long authorId;
	public final String userName;
	public final String avatarUrl;
	public final int badgeType;
	public final String time;
	public final String content;
	public final boolean showCount;
	public final ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

	public CommentItem(JSONObject o) {
		commentId = o.optLong("CommentID");
		authorId = o.optLong("UserID");
		userName = o.optString("UserName");
		avatarUrl = o.optString("Avatar");
		// An absent BadgeType gives 0, which is neither badge type.
		badgeType = o.optInt("BadgeType");
		time = o.optString("Time");
		content = o.optString("Content");
		// Read from CanLike: true while the reader may still like the comment.
		showCount = o.optBoolean("CanLike");
		JSONArray a = o.optJSONArray("Images");
		// A missing Images array leaves the list empty.
		for (int i = 0; a != null && i < a.length(); i++)
			images.add(new ImageInfo(a.optJSONObject(i)));
	}
}
