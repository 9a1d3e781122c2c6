package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A person's page as the server describes it (the page's content, JSON): the header with the
 * person and two buttons, and the feed items.
 */
public final class PersonDetailData {
	public final Header header;
	public final PersonPhotoList photos;

	/**
	 * Throws JSONException when content is not a JSON object.
	 */
	public PersonDetailData(String content) throws JSONException {
		JSONObject o = new JSONObject(content);
		// A missing Header is read as empty, so header is never null; photos may be.
		header = new Header(o.has("Header") ? o.optJSONObject("Header") : new JSONObject());
		photos = o.has("Photos") ? new PersonPhotoList(o.optJSONObject("Photos")) : null;
	}

	public static final class Header {
		public final PersonDetailInfo info;
		public final PersonDetailAction action;
		public final PersonDetailAction actionEnabled;

		Header(JSONObject o) {
			info = o.has("Info") ? new PersonDetailInfo(o.optJSONObject("Info")) : null;
			// Each button, like info, is null when the header lacks it.
			action = o.has("Action") ? new PersonDetailAction(o.optJSONObject("Action")) : null;
			actionEnabled = o.has("ActionEnabled") ? new PersonDetailAction(o.optJSONObject("ActionEnabled")) : null;
		}
	}
}
