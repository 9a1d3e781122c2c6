package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a login or login check: its status and the account's login string, session, user
 * and token.
 */
public final class LoginResponse {
	public final ApiResult status;
	public final String loginStr;
	public final String sessionId;
	public final long userId;
	public final String userName;
	public final String token;

	public LoginResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// Missing fields become "" or 0, so a failed answer still builds; check status before
		// using the session or token.
		status = new ApiResult(json);
		loginStr = o.optString("LoginStr");
		sessionId = o.optString("SessionID");
		userId = o.optLong("UserID");
		userName = o.optString("UserName");
		token = o.optString("Token");
	}
}
