package unnamed;

import org.json.JSONObject;

/**
 * A feed item on a person's page: who, what, a picture or a quoted post, a footer line, and the
 * action a tap on it opens.
 */
public final class FeedItem {
	public final String avatarUrl;
	public final String title;
	public final String subtitle;
	public final String pictureUrl;
	public final QuoteItem quote;
	public final String footer;
	public final ActionItem action;

	public FeedItem(JSONObject o) {
		avatarUrl = o.optString("AvatarUrl");
		title = o.optString("Title");
		subtitle = o.optString("Subtitle");
		pictureUrl = o.optString("PictureUrl");
		// Quote is null when absent, unlike Action, which falls back to an empty object and is
		// never null.
		quote = o.has("Quote") ? new QuoteItem(o.optJSONObject("Quote")) : null;
		footer = o.optString("Footer");
		action = new ActionItem(o.has("Action") ? o.optJSONObject("Action") : new JSONObject());
	}
}
