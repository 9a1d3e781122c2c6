/*
 * Parses an order's logistics JSON into its status, title, carrier, waybill number and steps,
 * keeping the steps in the array's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's logistics (/weshop/order/WsOrderLogistic): the carrier, the waybill number and the
 * parcel's steps, latest first.
 */
public final class LogisticResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String title;
	public final String company;
	public final String number;
	public final ArrayList entries = new ArrayList();

	public LogisticResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new ApiResult(json);
		title = o.optString("Title");
		company = o.optString("Company");
		number = o.optString("Number");
		JSONArray a = o.optJSONArray("Entries");
		// A missing Entries array leaves the list empty, but a non-object element makes
		// getJSONObject throw and fails the whole parse.
		for (int i = 0; a != null && i < a.length(); i++)
			entries.add(new LogisticEntry(a.getJSONObject(i)));
	}
}
