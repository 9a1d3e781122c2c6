package unnamed;

import org.json.JSONObject;

/**
 * The post a feed item quotes, with its image and its two counts (reposts, comments).
 */
public final class QuoteItem {
	public final String title;
	public final String text;
	public final String imageUrl;
	public final int firstCount;
	public final int secondCount;

	/**
	 * Missing counts read as 0 and missing texts as "".
	 */
	public QuoteItem(JSONObject o) {
		title = o.optString("Title");
		text = o.optString("Text");
		imageUrl = o.optString("ImageUrl");
		firstCount = o.optInt("FirstCount");
		secondCount = o.optInt("SecondCount");
	}
}
