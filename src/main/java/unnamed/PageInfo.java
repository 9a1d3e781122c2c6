package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a paged answer stands: the page it holds (from 1), how many pages there are and
 * the time of its oldest entry (messages).
 */
public final class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int pageIndex = 1;
	public int pageCount = 1;
	public String time = "";

	/**
	 * A null object keeps the defaults: page 1 of 1, empty time.
	 */
	public PageInfo(JSONObject o) {
		if (o != null) {
			pageIndex = o.optInt("PageIndex", 1);
			pageCount = o.optInt("PageCount", 1);
			// A missing Time reads as an empty string.
			time = o.optString("Time");
		}
	}
}
