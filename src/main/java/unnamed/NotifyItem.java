package unnamed;

import org.json.JSONObject;

/**
 * One notice of the server: its id, text and, for a notice of an update, the URL to get it ("" if
 * none).
 */
public final class NotifyItem {
	public final long id;
	public final String content;
	public final String url;

	public NotifyItem(JSONObject o) {
		id = o.optLong("ID");
		content = o.optString("Content");
		// url is "" when absent, meaning no update link.
		url = o.optString("Url");
	}
}
