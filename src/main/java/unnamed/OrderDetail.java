/*
 * Parses the order detail response from a JSON string: the status comes from the same text through
 * ApiResult, each sum is read as a Price from its own object, and the Actions and Goods arrays
 * fill two lists. OrderDetailAdapter reads the goods and the four sums to build its rows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One order in full (/weshop/order/WsOrderDetail): number, remark, goods, the sums (goods total,
 * count, freight, discount, amount to pay) and what can be done with it.
 */
public final class OrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final String orderNo;
	public final String remark;
	public final Price amount;
	public final Price total;
	public final Price freight;
	public final Price discount;
	public final int quantity;
	public final List<OrderAction> actions = new ArrayList<OrderAction>();
	public final ArrayList goods = new ArrayList();

	/**
	 * A missing Actions or Goods array leaves that list empty; an element that is not an object
	 * makes getJSONObject throw JSONException.
	 */
	public OrderDetail(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		title = o.optString("Title");
		orderNo = o.optString("OrderNo");
		remark = o.optString("Remark");
		amount = new Price(o.optJSONObject("Amount"));
		total = new Price(o.optJSONObject("Total"));
		freight = new Price(o.optJSONObject("Freight"));
		discount = new Price(o.optJSONObject("Discount"));
		quantity = o.optInt("Quantity");
		JSONArray a = o.optJSONArray("Actions");
		for (int i = 0; a != null && i < a.length(); i++)
			actions.add(new OrderAction(a.getJSONObject(i)));
		a = o.optJSONArray("Goods");
		for (int i = 0; a != null && i < a.length(); i++)
			goods.add(new OrderGoods(a.getJSONObject(i)));
	}
}
