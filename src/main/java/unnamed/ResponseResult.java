package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** The answer to adding or removing a favourite: its status and the user it was done for. */
public final class ResponseResult {
	public final ApiResult status;
	public final User user;

	/**
	 * Throws JSONException unless answer is a JSON object.
	 */
	public ResponseResult(String answer) throws JSONException {
		JSONObject o = new JSONObject(answer);
		status = new ApiResult(answer);
		// A missing User gives id 0 and empty strings; getJSONObject throws when User is not an
		// object.
		user = new User(o.has("User") ? o.getJSONObject("User") : new JSONObject());
	}

	/** A user who has the product among the favourites. */
	public static final class User implements Serializable {
		private static final long serialVersionUID = 1L;

		public final long id;
		public final String name;
		public final String avatar;

		public User(JSONObject o) {
			id = o.optLong("ID");
			name = o.optString("Name");
			avatar = o.optString("Avatar");
		}
	}
}
