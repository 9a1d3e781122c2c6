package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a paged answer stands: the page it holds (from 1) and how many pages there are.
 */
public final class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int pageIndex = 1;
	public int pageCount = 1;

	public PageInfo(JSONObject o) {
		if (o != null) {
			pageIndex = o.optInt("PageIndex", 1);
			pageCount = o.optInt("PageCount", 1);
		}
	}
}
