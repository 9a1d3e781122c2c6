/*
 * Parses one page of a comments answer. The status, title and paging are all read from the same
 * top-level object, and each entry of "Comments" becomes one CommentItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a product's comments, with its title and paging. */
public final class CommentData implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final PageInfo pageInfo;
	public final ArrayList items = new ArrayList();

	public CommentData(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		status = new ApiResult(answer);
		title = o.optString("Title");
		pageInfo = new PageInfo(o);
		JSONArray a = o.optJSONArray("Comments");
		// A missing "Comments" array leaves items empty, and the page still carries its status and
		// paging.
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new CommentItem(a.optJSONObject(i)));
	}
}
