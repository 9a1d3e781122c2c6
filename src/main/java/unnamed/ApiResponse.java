package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to an automatic registration: its status and the new account's name, password and
 * login string.
 */
public final class ApiResponse {
	public final ApiResult status;
	public final String username;
	public final String password;
	public final String loginString;

	public ApiResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// Throws when StatusInfo is missing.
		status = new ApiResult(json);
		// Absent fields give "".
		username = o.optString("UserName");
		password = o.optString("Password");
		loginString = o.optString("LoginStr");
	}
}
