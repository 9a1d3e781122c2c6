package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to the shop cart's count: its status and how many goods the cart holds.
 */
public final class CartCountResult {
	public final ApiResult status;
	public final int count;

	public CartCountResult(String json) throws JSONException {
		status = new ApiResult(json);
		// An absent Count gives 0.
		count = new JSONObject(json).optInt("Count");
	}
}
