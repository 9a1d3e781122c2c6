/*
 * Parses one page of a post's list from a JSON answer: the status, the Data.Page items as
 * ListEntry objects with the next page's URL, and the Pager's page number. Missing objects give an
 * empty page, a null next URL and page 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of a post's list: its status, entries, the next page's URL (null on the last page) and
 * the page number.
 */
public final class WeiboListResult {
	public final ApiResult result;
	public final Data data;
	public final Pager pager;

	public WeiboListResult(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		result = new ApiResult(answer);
		data = new Data(o.optJSONObject("Data"));
		pager = new Pager(o.optJSONObject("Pager"));
	}

	public static final class Data {
		public final Page page;

		Data(JSONObject o) {
			page = new Page(o == null ? null : o.optJSONObject("Page"));
		}
	}

	public static final class Page {
		public final ArrayList items = new ArrayList();
		public final String nextUrl;

		Page(JSONObject o) {
			JSONArray a = o == null ? null : o.optJSONArray("Items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new ListEntry(a.optJSONObject(i)));
			// has() tells a missing NextUrl, which gives null and marks the last page, from a
			// present one.
			nextUrl = o != null && o.has("NextUrl") ? o.optString("NextUrl") : null;
		}
	}

	public static final class Pager {
		public final int page;

		Pager(JSONObject o) {
			page = o == null ? 1 : o.optInt("Page", 1);
		}
	}
}
