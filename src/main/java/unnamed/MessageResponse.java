package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a conversation's messages, newest first (/weshop/user/WsMsgList), with its members;
 * pageInfo.time is the time of the page's oldest message.
 */
public final class MessageResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final PageInfo pageInfo;
	public final ArrayList messages = new ArrayList();
	public final ArrayList users = new ArrayList();

	public MessageResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// The status is read from the same whole text as the rest.
		status = new ApiResult(json);
		pageInfo = new PageInfo(o.optJSONObject("PageInfo"));
		JSONArray a = o.optJSONArray("Messages");
		// No Messages array leaves the list empty; an element that is not an object throws
		// JSONException.
		for (int i = 0; a != null && i < a.length(); i++)
			messages.add(new ChatMessage(a.getJSONObject(i)));
		// The same variable is reused for the Users array, with the same empty-list rule.
		a = o.optJSONArray("Users");
		for (int i = 0; a != null && i < a.length(); i++)
			users.add(new ChatUser(a.getJSONObject(i)));
	}
}
