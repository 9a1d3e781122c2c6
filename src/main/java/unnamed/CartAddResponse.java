package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to adding goods to the cart: its status and how many goods the cart now holds. */
public final class CartAddResponse {
	public final ApiResult status;
	public final int cartCount;

	public CartAddResponse(String answer) throws JSONException {
		// Throws when StatusInfo is missing.
		status = new ApiResult(answer);
		// An absent CartCount gives 0.
		cartCount = new JSONObject(answer).optInt("CartCount");
	}
}
