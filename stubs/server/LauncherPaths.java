// Stands in for the content server's action results, sessions, coupons, goods detail and favourites, from data/launcher.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

final class LauncherPaths {
	static void register(ContentServer server) {
		server.route("/action/Result", request -> result(server.data("launcher"), request));
		server.route("/action/Session", request -> session(server.data("launcher"), request));
		server.route("/weshop/shop/WsShopCouponList", request -> coupons(server.data("launcher"), request));
		server.route("/weshop/item/WsItemDetail", request -> detail(server.data("launcher"), request));
		server.route("/weshop/item/WsUserFavAdd", request -> favorite(server.data("launcher"), request));
	}

	/**
	 * The result of ActionID: counts each run into its message ({Count}); a claim result hands the
	 * coupon SourceID to the user once while any are left.
	 */
	private static JSONObject result(JSONObject data, Request request) throws JSONException {
		if (request.param("ItemID") != null) // buy now: the order of ItemID's SkuID and BuyCount is confirmed next
			return status(0, "").put("Action", new JSONObject().put("ActionType", 220).put("Title", "WsOrderConfirm").put("ActionParam",
					"?ItemID=" + request.param("ItemID") + "&SkuID=" + request.param("SkuID") + "&BuyCount=" + request.param("BuyCount")));
		JSONObject result = data.getJSONObject("Results").optJSONObject(String.valueOf(request.param("ActionID")));
		if (result == null)
			return status(1, "No result for action " + request.param("ActionID"));
		if (result.optBoolean("Claim"))
			return claim(data, request);
		result.put("Count", result.optInt("Count") + 1);
		String message = result.getString("Message").replace("{Count}", String.valueOf(result.getInt("Count")))
				.replace("{Files}", String.join(", ", new java.util.TreeSet<>(request.files.keySet())));
		for (java.util.Map.Entry<String, String> param : request.params.entrySet()) // {Name}: the request's Name
			message = message.replace("{" + param.getKey() + "}", param.getValue());
		JSONObject answer = status(0, message);
		if (result.has("Action"))
			answer.put("Action", result.get("Action"));
		return answer.put("Actions", result.optJSONArray("Actions") == null ? new JSONArray() : result.get("Actions"));
	}

	private static JSONObject claim(JSONObject data, Request request) throws JSONException {
		JSONObject coupon = find(data.getJSONArray("Coupons"), "ID", request.param("SourceID"));
		if (coupon == null)
			return status(1, "No such coupon");
		String user = user(request);
		JSONArray claimed = data.getJSONArray("Claimed");
		for (int i = 0; i < claimed.length(); i++) {
			JSONObject c = claimed.getJSONObject(i);
			if (c.getString("UserID").equals(user) && c.getLong("CouponID") == coupon.getLong("ID"))
				return status(1, "You already have the coupon " + coupon.getString("Title"));
		}
		if (coupon.getInt("Left") <= 0)
			return status(1, "The coupon " + coupon.getString("Title") + " is all gone");
		coupon.put("Left", coupon.getInt("Left") - 1);
		claimed.put(new JSONObject().put("UserID", user).put("CouponID", coupon.getLong("ID")));
		return status(0, "You got the coupon " + coupon.getString("Title")).put("Actions", new JSONArray());
	}

	/** The entries of the session of ActionID from Start on, at most PageSize. */
	private static JSONObject session(JSONObject data, Request request) throws JSONException {
		JSONObject session = data.getJSONObject("Sessions").optJSONObject(String.valueOf(request.param("ActionID")));
		if (session == null)
			return status(1, "No session for action " + request.param("ActionID"));
		JSONArray all = session.getJSONArray("Actions"), page = new JSONArray();
		int start = number(request, "Start", 0), size = number(request, "PageSize", 20);
		for (int i = Math.max(start, 0); i < all.length() && page.length() < size; i++)
			page.put(all.get(i));
		return status(0, page.length() == 0 ? session.getString("Empty") : "").put("Actions", page);
	}

	/** The coupons of ShopID, each an action that claims it. */
	private static JSONObject coupons(JSONObject data, Request request) throws JSONException {
		JSONArray all = data.getJSONArray("Coupons"), actions = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			if (String.valueOf(c.getLong("ShopID")).equals(request.param("ShopID")))
				actions.put(new JSONObject().put("ActionType", 4).put("ActionID", data.getInt("ClaimActionID"))
						.put("SourceID", String.valueOf(c.getLong("ID")))
						.put("Title", c.getString("Title") + " (" + c.getInt("Left") + " left)"));
		}
		return status(0, actions.length() == 0 ? "This shop has no coupons" : "").put("Actions", actions);
	}


	/** The detail page of ItemID, marked favourite when the user has it among the favourites. */
	private static JSONObject detail(JSONObject data, Request request) throws JSONException {
		JSONObject item = data.getJSONObject("Items").optJSONObject(String.valueOf(request.param("ItemID")));
		if (item == null)
			return status(1, "No goods " + request.param("ItemID"));
		JSONObject answer = new JSONObject(item.toString());
		answer.getJSONObject("Goods").put("Favorited", favorite(data, user(request), request.param("ItemID")) >= 0);
		return answer.put("StatusInfo", status(0, "").get("StatusInfo"));
	}

	private static JSONObject favorite(JSONObject data, Request request) throws JSONException {
		String id = request.param("ItemID");
		if (!data.getJSONObject("Items").has(String.valueOf(id)))
			return status(1, "No goods " + id);
		String name = data.getJSONObject("Items").getJSONObject(id).getJSONObject("Goods").getString("Name");
		if (favorite(data, user(request), id) >= 0)
			return status(0, name + " is already among your favourites").put("User", new JSONObject().put("ID", user(request)));
		data.getJSONArray("Favorites").put(new JSONObject().put("UserID", user(request)).put("ItemID", Long.parseLong(id)));
		return status(0, name + " was added to your favourites").put("User", new JSONObject().put("ID", user(request)));
	}

	/** Index of the user's favourite ItemID in Favorites, -1 when absent. */
	private static int favorite(JSONObject data, String user, String id) throws JSONException {
		JSONArray all = data.getJSONArray("Favorites");
		for (int i = 0; i < all.length(); i++) {
			JSONObject f = all.getJSONObject(i);
			if (f.getString("UserID").equals(user) && String.valueOf(f.getLong("ItemID")).equals(id))
				return i;
		}
		return -1;
	}


	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).get(key)).equals(value))
				return array.getJSONObject(i);
		}
		return null;
	}

	private static String user(Request request) {
		return request.param("UserID") == null ? "0" : request.param("UserID");
	}

	private static JSONObject status(int code, String message) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", code).put("Message", message));
	}

	private static int number(Request request, String name, int otherwise) {
		try {
			return Integer.parseInt(request.param(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
