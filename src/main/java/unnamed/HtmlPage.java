package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page the server makes for an action (/content/HtmlPage): its status, the actions it offers
 * and what it shows.
 */
public final class HtmlPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final ArrayList actions;
	public final Page page;

	public HtmlPage(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		status = new ApiResult(answer);
		// A missing Actions array reaches ActionItem.list as null.
		actions = ActionItem.list(o.optJSONArray("Actions"));
		// A missing PageInfo gives an empty page: "" strings, "{}" content and no share action.
		page = new Page(o.has("PageInfo") ? o.getJSONObject("PageInfo") : new JSONObject());
	}

	/** Its title, HTML, further content (JSON text), the original's web address and its share action (may be null). */
	public static final class Page implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String title;
		public final String html;
		public final String content;
		public final String orgUrl;
		public final ActionItem shareAction;

		Page(JSONObject o) {
			title = o.optString("Title");
			html = o.optString("Html");
			// Content is kept as JSON text because JSONObject is not Serializable; it is "{}" when
			// absent.
			content = o.has("Content") ? o.optJSONObject("Content").toString() : "{}";
			orgUrl = o.optString("OrgUrl");
			shareAction = o.has("ShareAction") ? new ActionItem(o.optJSONObject("ShareAction")) : null;
		}
	}
}
