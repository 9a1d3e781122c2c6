// Stands in for the content server's product comments, favourite removal, cart adding, phone login and picture upload, from data/shop-product.json (comments and goods from data/launcher.json, the cart from data/shop-order.json).
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

final class ShopProductPaths {
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(ContentServer server) {
		String i = "/weshop/item/", l = "/weshop/login/";
		server.route(i + "WsItemCommentList", r -> comments(server, r));
		server.route(i + "WsItemCommentAdd", r -> addComment(server, r));
		server.route(i + "WsItemCommentLike", r -> like(server, r));
		server.route(i + "WsUserFavDel", r -> favoriteDelete(server, r));
		server.route("/weshop/order/WsShopCartAdd", r -> cartAdd(server.data("shop-order"), r));
		server.route(l + "WsUserLoginSendPhoneCode", r -> sendCode(server.data("shop-product"), r));
		server.route(l + "WsUserLoginByPhone", r -> login(server.data("shop-product"), r));
		server.route(l + "WsUserLoginCheck", r -> check(server.data("shop-product"), r));
		server.route("/api/PicUpload", r -> upload(server.data("shop-product"), r));
	}

	/** The goods ItemID of launcher.json, null when there is none. */
	private static JSONObject item(ContentServer server, String id) throws JSONException {
		return server.data("launcher").getJSONObject("Items").optJSONObject(String.valueOf(id));
	}

	/** The comments of an item, newest first, kept as its detail page's properties. */
	private static JSONArray commentsOf(JSONObject item) throws JSONException {
		if (!item.has("Properties"))
			item.put("Properties", new JSONObject());
		if (!item.getJSONObject("Properties").has("Items"))
			item.getJSONObject("Properties").put("Items", new JSONArray());
		return item.getJSONObject("Properties").getJSONArray("Items");
	}

	/** Page PageIndex of PageSize of the comments on ItemID; CanLike tells whether the user may still like each. */
	private static JSONObject comments(ContentServer server, Request r) throws JSONException {
		JSONObject item = item(server, r.param("ItemID"));
		if (item == null)
			return status(1, "No goods " + r.param("ItemID"));
		JSONArray all = commentsOf(item), page = new JSONArray();
		int index = Math.max(number(r, "PageIndex", 1), 1), size = Math.max(number(r, "PageSize", 20), 1);
		for (int i = (index - 1) * size; i < all.length() && page.length() < size; i++)
			page.put(shown(all.getJSONObject(i), user(r)));
		return status(0, all.length() == 0 ? "No comments yet" : "").put("Title", item.getString("Title") + " comments")
				.put("PageIndex", index).put("PageCount", Math.max((all.length() + size - 1) / size, 1)).put("Comments", page);
	}

	private static JSONObject shown(JSONObject comment, long user) throws JSONException {
		JSONObject c = new JSONObject(comment.toString());
		c.put("CanLike", c.getLong("UserID") != user && !liked(comment, user));
		c.remove("Likes");
		return c;
	}

	private static boolean liked(JSONObject comment, long user) throws JSONException {
		JSONArray likes = comment.optJSONArray("Likes");
		for (int i = 0; likes != null && i < likes.length(); i++) {
			if (likes.getLong(i) == user)
				return true;
		}
		return false;
	}

	/** Adds the user's comment on ItemID (a reply when ReplyCommentID is not 0) at the top. */
	private static JSONObject addComment(ContentServer server, Request r) throws JSONException {
		JSONObject item = item(server, r.param("ItemID")), data = server.data("shop-product");
		long user = user(r);
		String content = r.param("Content") == null ? "" : r.param("Content").trim();
		if (item == null)
			return status(1, "No goods " + r.param("ItemID"));
		if (user == 0)
			return status(1, "Please log in to comment");
		if (content.isEmpty())
			return status(1, "Please write your comment first");
		JSONObject author = find(data.getJSONArray("Users"), "UserID", user);
		JSONObject comment = new JSONObject().put("CommentID", next(data)).put("UserID", user)
				.put("UserName", author == null ? "User " + user : author.getString("UserName"))
				.put("Avatar", author == null ? "" : author.optString("Avatar")).put("BadgeType", 0)
				.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("Content", content)
				.put("ReplyCommentID", number(r, "ReplyCommentID", 0)).put("ReplyUserID", number(r, "ReplyUserID", 0))
				.put("Images", new JSONArray()).put("CanLike", true);
		JSONArray all = commentsOf(item), comments = new JSONArray().put(comment);
		for (int i = 0; i < all.length(); i++)
			comments.put(all.get(i));
		item.getJSONObject("Properties").put("Items", comments);
		JSONObject goods = item.getJSONObject("Goods");
		goods.put("CommentCount", goods.optInt("CommentCount") + 1);
		return status(0, "Your comment was sent").put("Comment", shown(comment, user));
	}

	/** Counts the user's like of CommentID, once per user. */
	private static JSONObject like(ContentServer server, Request r) throws JSONException {
		long user = user(r);
		if (user == 0)
			return status(1, "Please log in to like comments");
		JSONObject items = server.data("launcher").getJSONObject("Items");
		for (Iterator<String> ids = items.keys(); ids.hasNext();) {
			JSONObject comment = find(commentsOf(items.getJSONObject(ids.next())), "CommentID", number(r, "CommentID", -1));
			if (comment == null)
				continue;
			if (liked(comment, user))
				return status(1, "You already like this comment");
			if (!comment.has("Likes"))
				comment.put("Likes", new JSONArray());
			comment.getJSONArray("Likes").put(user);
			return status(0, "Liked (" + comment.getJSONArray("Likes").length() + ")");
		}
		return status(1, "No comment " + r.param("CommentID"));
	}

	/** Removes itemId from the user's favourites in launcher.json. */
	private static JSONObject favoriteDelete(ContentServer server, Request r) throws JSONException {
		JSONArray favorites = server.data("launcher").getJSONArray("Favorites");
		long user = user(r);
		for (int i = 0; i < favorites.length(); i++) {
			JSONObject f = favorites.getJSONObject(i);
			if (f.getLong("UserID") == user && String.valueOf(f.getLong("ItemID")).equals(r.param("ItemID"))) {
				favorites.remove(i);
				JSONObject u = find(server.data("shop-product").getJSONArray("Users"), "UserID", user);
				return status(0, "Removed from your favourites").put("User", new JSONObject().put("ID", user)
						.put("Name", u == null ? "User " + user : u.getString("UserName")).put("Avatar", u == null ? "" : u.optString("Avatar")));
			}
		}
		return status(1, "The goods are not among your favourites");
	}

	/** Puts Num of the SKU SkuId of ItemID into the cart of shop-order.json (the goods' only SKU when SkuId is not one of it). */
	private static JSONObject cartAdd(JSONObject order, Request r) throws JSONException {
		JSONObject goods = order.getJSONObject("Goods").optJSONObject(String.valueOf(r.param("ItemID")));
		if (goods == null)
			return status(1, "No goods " + r.param("ItemID"));
		JSONObject skus = goods.getJSONObject("Skus");
		String skuId = String.valueOf(r.param("SkuId"));
		if (!skus.has(skuId)) {
			if (skus.length() != 1)
				return status(1, "Please choose the specification first");
			skuId = skus.keys().next();
		}
		int num = number(r, "Num", 1), stock = skus.getJSONObject(skuId).getInt("Stock");
		JSONArray cart = order.getJSONArray("Cart");
		JSONObject entry = find(cart, "SkuId", Long.parseLong(skuId));
		int total = num + (entry == null ? 0 : entry.getInt("Num"));
		if (num < 1 || total > stock)
			return status(1, "Only " + stock + " left in stock");
		if (entry == null) {
			entry = new JSONObject().put("CartID", order.getInt("NextID")).put("SkuId", Long.parseLong(skuId));
			order.put("NextID", order.getInt("NextID") + 1);
			cart.put(entry);
		}
		entry.put("Num", total);
		int count = 0;
		for (int i = 0; i < cart.length(); i++)
			count += cart.getJSONObject(i).getInt("Num");
		return status(0, "Added to your cart").put("CartCount", count);
	}

	/** Sends a login code to a mobile number (kept in Codes, as the text message would carry it). */
	private static JSONObject sendCode(JSONObject data, Request r) throws JSONException {
		String phone = String.valueOf(r.param("phone"));
		if (!phone.matches("1\\d{10}"))
			return status(1, phone + " is not a mobile number");
		data.getJSONObject("Codes").put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return status(0, "The code was sent to " + phone);
	}

	/** Logs in by phone and the code sent to it, registering a new number, and opens a session for the device. */
	private static JSONObject login(JSONObject data, Request r) throws JSONException {
		String phone = String.valueOf(r.param("phone"));
		if (!data.getJSONObject("Codes").optString(phone, "-").equals(r.param("code")))
			return status(1, "Wrong code for " + phone);
		data.getJSONObject("Codes").remove(phone);
		JSONObject user = find(data.getJSONArray("Users"), "Phone", phone);
		if (user == null) {
			user = new JSONObject().put("UserID", next(data)).put("Phone", phone).put("UserName", "User " + phone.substring(7)).put("Avatar", "");
			data.getJSONArray("Users").put(user);
		}
		String token = Long.toHexString(RANDOM.nextLong());
		data.getJSONObject("Sessions").put(String.valueOf(r.param("DeviceID")),
				new JSONObject().put("SessionID", token).put("UserID", user.getLong("UserID")));
		return session(user, token).put("StatusInfo", status(0, "Welcome, " + user.getString("UserName")).get("StatusInfo"));
	}

	/** The session of SessionID or LoginStr, else of the device. */
	private static JSONObject check(JSONObject data, Request r) throws JSONException {
		JSONObject sessions = data.getJSONObject("Sessions"), session = sessions.optJSONObject(String.valueOf(r.param("DeviceID")));
		for (Iterator<String> devices = sessions.keys(); devices.hasNext();) {
			JSONObject s = sessions.getJSONObject(devices.next());
			if (s.getString("SessionID").equals(r.param("SessionID")) || s.getString("SessionID").equals(r.param("LoginStr")))
				session = s;
		}
		if (session == null)
			return status(1, "Please log in");
		JSONObject user = find(data.getJSONArray("Users"), "UserID", session.getLong("UserID"));
		return session(user, session.getString("SessionID")).put("StatusInfo", status(0, "").get("StatusInfo"));
	}

	private static JSONObject session(JSONObject user, String token) throws JSONException {
		return new JSONObject().put("Token", token).put("LoginStr", token).put("SessionID", token)
				.put("UserID", user.getLong("UserID")).put("UserName", user.getString("UserName"));
	}

	/** Keeps the uploaded pictures and answers their ids. */
	private static JSONObject upload(JSONObject data, Request r) throws JSONException {
		JSONArray pics = new JSONArray();
		for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
			JSONObject pic = new JSONObject().put("ID", next(data)).put("Name", file.getKey()).put("Size", file.getValue().length)
					.put("PicType", number(r, "picType", 0)).put("UserID", user(r));
			data.getJSONArray("Pics").put(pic);
			pics.put(new JSONObject().put("ID", pic.getLong("ID")));
		}
		return status(pics.length() == 0 ? 1 : 0, pics.length() == 0 ? "No picture came" : "").put("Pics", pics);
	}

	private static long next(JSONObject data) throws JSONException {
		data.put("NextID", data.getLong("NextID") + 1);
		return data.getLong("NextID");
	}

	private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).opt(key)).equals(String.valueOf(value)))
				return array.getJSONObject(i);
		}
		return null;
	}

	private static long user(Request r) {
		return number(r.param("UserID"));
	}

	private static int number(Request r, String name, int otherwise) {
		try {
			return Integer.parseInt(r.param(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static long number(String value) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject status(int code, String message) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", code).put("Message", message));
	}
}
