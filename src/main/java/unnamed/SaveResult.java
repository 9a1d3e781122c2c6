package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to adding a receiver address (/weshop/user/WsReceiverAdd): its status and the new id.
 */
public final class SaveResult {
	public final ApiResult status;
	public final int receiverId;

	/**
	 * Throws JSONException unless json is a JSON object.
	 */
	public SaveResult(String json) throws JSONException {
		status = new ApiResult(json);
		// A missing ReceiverID reads as 0.
		receiverId = new JSONObject(json).optInt("ReceiverID");
	}
}
