package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a sent comment: its status and the comment as it now stands. */
public final class CommentSendResult {
	public final ApiResult status;
	public final CommentItem comment;

	public CommentSendResult(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		status = new ApiResult(answer);
		// comment is null when the answer has no Comment.
		comment = o.has("Comment") ? new CommentItem(o.getJSONObject("Comment")) : null;
	}
}
