package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a list (/content/ItemList, /content/Shake): its status, paging, the list's own actions
 * (header choices and title bar buttons), and its entries as list items or image items.
 */
public final class ListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public ApiResult status;
	/**
	 * With the no-arg constructor these defaults give empty lists and paging built from null;
	 * status stays null until a page is parsed.
	 */
	public PageInfo pageInfo = new PageInfo(null);
	public ArrayList actions = new ArrayList();
	public ArrayList listItems = new ArrayList();
	public ArrayList imageItems = new ArrayList();

	public ListInfo() {
	}

	public ListInfo(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		status = new ApiResult(answer);
		pageInfo = new PageInfo(o.optJSONObject("PageInfo"));
		actions = ActionItem.list(o.optJSONArray("Actions"));
		JSONArray a = o.optJSONArray("ListItems");
		for (int i = 0; a != null && i < a.length(); i++) {
			// getJSONObject throws JSONException on a non-object entry, so one bad entry fails the
			// whole page.
			listItems.add(new ListItem(a.getJSONObject(i)));
		}
		a = o.optJSONArray("ImageItems");
		for (int i = 0; a != null && i < a.length(); i++) {
			imageItems.add(new ImageItem(a.getJSONObject(i)));
		}
	}
}
