package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to sending a message (/weshop/user/WsMsgAdd): its status and the message as sent.
 */
public final class HttpResponse {
	public final ApiResult result;
	public final ChatMessage chatMessage;

	public HttpResponse(String json) throws JSONException {
		result = new ApiResult(json);
		// A reply without a "Message" object leaves chatMessage null; the status is still read
		// from the same text.
		JSONObject message = new JSONObject(json).optJSONObject("Message");
		chatMessage = message == null ? null : new ChatMessage(message);
	}
}
