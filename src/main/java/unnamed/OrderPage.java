package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the user's orders (/weshop/order/WsOrderList) and how many pages there are.
 */
public final class OrderPage {
	public final ApiResult status;
	public final ArrayList orders = new ArrayList();
	public final int pageCount;

	public OrderPage(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		JSONArray a = o.optJSONArray("Orders");
		for (int i = 0; a != null && i < a.length(); i++)
			orders.add(new OrderGroup(a.getJSONObject(i)));
		// pageCount is 1 when absent, so such a response reads as a single page.
		pageCount = o.optInt("PageCount", 1);
	}
}
