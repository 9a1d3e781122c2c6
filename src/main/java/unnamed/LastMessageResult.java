/*
 * Parses the conversation-list JSON into its status, its paging and one MessageEntry for each
 * element of Items, in the array's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's conversations, latest first (/weshop/user/WsMsgLastList).
 */
public final class LastMessageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final PageInfo pageInfo;
	public final ArrayList entries = new ArrayList();

	public LastMessageResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		pageInfo = new PageInfo(o.optJSONObject("PageInfo"));
		JSONArray a = o.optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++)
			entries.add(new MessageEntry(a.getJSONObject(i)));
	}
}
