package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to a picture upload: its status and the pictures kept. */
public final class PicGroup {
	public final ApiResult status;
	public final ArrayList pics = new ArrayList();

	/**
	 * Throws JSONException unless the answer is a JSON object; a missing Pics array leaves pics
	 * empty.
	 */
	public PicGroup(String answer) throws JSONException {
		status = new ApiResult(answer);
		JSONArray a = new JSONObject(answer).optJSONArray("Pics");
		for (int i = 0; a != null && i < a.length(); i++)
			pics.add(new PicInfo(a.optJSONObject(i)));
	}
}
