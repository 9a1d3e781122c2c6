package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The StatusInfo of a server answer: whether the request succeeded (Code 0), its message, and the
 * actions the server offers with it (titled by name; lastPage when there is nothing more to load).
 */
public final class ApiResult implements java.io.Serializable {
	public final boolean success;
	public final String message;
	public final String name;
	public final ArrayList actions;
	public final boolean lastPage;

	/** Reads the StatusInfo object of a whole JSON answer. */
	public ApiResult(String answer) throws JSONException {
		// getJSONObject throws when StatusInfo is missing, so every answer class built on this
		// fails on such an answer.
		JSONObject status = new JSONObject(answer).getJSONObject("StatusInfo");
		// A missing Code counts as failure (-1), never as success.
		success = status.optInt("Code", -1) == 0;
		message = status.optString("Message");
		name = status.optString("Title");
		actions = ActionItem.list(status.optJSONArray("Actions"));
		// An absent LastPage means the last page, so a list stops asking for more rather than
		// asking forever.
		lastPage = status.optBoolean("LastPage", true);
	}
}
