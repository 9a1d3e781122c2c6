package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of /content/NewCheck: how many items are new since LastID, the newest one's id, text
 * and what it opens (ZhuiType, ZhuiID).
 */
public final class NewCheckResponse {
	public final ApiResult status;
	public final int newCount;
	public final String lastId;
	public final String content;
	public final int type;
	public final int id;

	public NewCheckResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		// newCount is 0 when absent.
		newCount = o.optInt("NewCount");
		// lastId is "0", not "", when the key is absent.
		lastId = o.optString("LastID", "0");
		content = o.optString("Content");
		type = o.optInt("ZhuiType");
		id = o.optInt("ZhuiID");
	}
}
