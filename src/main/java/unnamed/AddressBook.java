/*
 * Parses a receiver-address answer. ApiResult reads its StatusInfo, and each entry of Receivers
 * becomes a ReceiverInfo, kept in the server's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses (/weshop/user/WsReceiverList), each a ReceiverInfo.
 */
public final class AddressBook implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final ArrayList receivers = new ArrayList();

	public AddressBook(String json) throws JSONException {
		status = new ApiResult(json);
		JSONArray a = new JSONObject(json).optJSONArray("Receivers");
		// With no Receivers array the list stays empty; an entry that is not an object makes
		// getJSONObject throw out of the constructor.
		for (int i = 0; a != null && i < a.length(); i++)
			receivers.add(new ReceiverInfo(a.getJSONObject(i)));
	}
}
