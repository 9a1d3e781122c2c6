// Stands in for the content server's receiver addresses, region list and shop messages, from data/shop-service.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Answers the shop's receiver-address, region-list and chat-message requests from the
 * "shop-service" data object, reading and changing that object in place. Each handler finds
 * records by comparing a field, turned into a string, with a request parameter, and wraps its
 * answer in StatusInfo, with Code 0 on success or Code 1 and a message on refusal. Adding or
 * editing a receiver first checks the province, city and district chain in fill, then makes that
 * receiver the only default when it is asked to be one. Reading a page of messages marks the
 * peer's messages on that page as read, which lowers the unread counts that the conversation list
 * reports. New receiver and message ids are taken from the NextReceiverID and NextMessageID
 * counters, and each counter is then raised by one.
 */
final class ShopServicePaths {
	private static final String BASE = "http://127.0.0.1:" + ContentServer.PORT;

	static void register(ContentServer server) {
		server.route("/weshop/user/WsReceiverList", request -> receivers(server.data("shop-service")));
		server.route("/weshop/user/WsReceiverAdd", request -> addReceiver(server.data("shop-service"), request));
		server.route("/weshop/user/WsReceiverEdit", request -> editReceiver(server.data("shop-service"), request));
		server.route("/weshop/user/WsCityList", request -> cities(server.data("shop-service"), request));
		server.route("/weshop/user/WsMsgLastList", request -> conversations(server.data("shop-service"), request));
		server.route("/weshop/user/WsMsgList", request -> messages(server.data("shop-service"), request));
		server.route("/weshop/user/WsMsgAdd", request -> sendMessage(server.data("shop-service"), request));
	}

	private static JSONObject receivers(JSONObject data) throws JSONException {
		return status(0, "").put("Receivers", data.getJSONArray("Receivers"));
	}

	/** Adds the receiver; the first one, or one sent with IsDefault=true, becomes the default. */
	private static JSONObject addReceiver(JSONObject data, Request request) throws JSONException {
		JSONArray all = data.getJSONArray("Receivers");
		JSONObject r = new JSONObject().put("ID", data.getInt("NextReceiverID"));
		String error = fill(data, r, request);
		if (error != null)
			return status(1, error);
		data.put("NextReceiverID", r.getInt("ID") + 1);
		all.put(r);
		setDefault(all, r, all.length() == 1 || r.getBoolean("IsDefault"));
		return status(0, "The address was added").put("ReceiverID", r.getInt("ID"));
	}

	/** Changes the receiver ReceiverId, or deletes it when IsDelete=true (the first left then becomes the default). */
	private static JSONObject editReceiver(JSONObject data, Request request) throws JSONException {
		JSONArray all = data.getJSONArray("Receivers");
		int index = indexOf(all, "ID", request.param("ReceiverId"));
		if (index < 0)
			return status(1, "No such address");
		JSONObject r = all.getJSONObject(index);
		if ("true".equals(request.param("IsDelete"))) {
			all.remove(index);
			if (r.getBoolean("IsDefault") && all.length() > 0)
				all.getJSONObject(0).put("IsDefault", true);
			return status(0, "The address was deleted");
		}
		JSONObject changed = new JSONObject(r.toString());
		String error = fill(data, changed, request);
		if (error != null)
			return status(1, error);
		all.put(index, changed);
		setDefault(all, changed, changed.getBoolean("IsDefault"));
		return status(0, "The address was saved");
	}

	/** Sets r's fields from the request; the error when a field is missing or the region chain is wrong. */
	private static String fill(JSONObject data, JSONObject r, Request request) throws JSONException {
		JSONArray regions = data.getJSONArray("Regions");
		JSONObject province = find(regions, "ID", request.param("Province")), city = find(regions, "ID", request.param("City")),
				district = find(regions, "ID", request.param("District"));
		if (province == null || city == null || district == null || province.getInt("Parent") != 1
				|| city.getInt("Parent") != province.getInt("ID") || district.getInt("Parent") != city.getInt("ID"))
			return "Please choose the province, city and district";
		String name = text(request, "receiverName"), mobile = text(request, "mobileNumber"), street = text(request, "address");
		if (name.isEmpty() || mobile.isEmpty() || street.isEmpty())
			return "Please fill in the receiver's name, mobile and address";
		r.put("Name", name).put("Mobile", mobile).put("AreaCode", text(request, "areaCode")).put("Phone", text(request, "phoneNumber"))
				.put("PhoneExt", text(request, "phoneExt")).put("PostCode", text(request, "postCode")).put("Address", street)
				.put("FullAddress", province.getString("Name") + " " + city.getString("Name") + " " + district.getString("Name") + " " + street)
				.put("ProvinceID", province.getInt("ID")).put("CityID", city.getInt("ID")).put("CityName", city.getString("Name"))
				.put("DistrictID", district.getInt("ID")).put("IsDefault", "true".equals(request.param("IsDefault")));
		return null;
	}

	private static void setDefault(JSONArray all, JSONObject r, boolean isDefault) throws JSONException {
		for (int i = 0; isDefault && i < all.length(); i++)
			all.getJSONObject(i).put("IsDefault", all.getJSONObject(i) == r);
		r.put("IsDefault", isDefault || r.getBoolean("IsDefault"));
	}

	/** The regions below ParentID, titled by its name. */
	private static JSONObject cities(JSONObject data, Request request) throws JSONException {
		JSONArray regions = data.getJSONArray("Regions"), cities = new JSONArray();
		JSONObject parent = find(regions, "ID", request.param("ParentID"));
		if (parent == null)
			return status(1, "No such region");
		for (int i = 0; i < regions.length(); i++) {
			JSONObject r = regions.getJSONObject(i);
			if (r.getInt("Parent") == parent.getInt("ID"))
				cities.put(new JSONObject().put("ID", r.getInt("ID")).put("Name", r.getString("Name")));
		}
		JSONObject answer = status(0, "").put("Cities", cities);
		answer.getJSONObject("StatusInfo").put("Title", parent.getString("Name"));
		return answer;
	}

	/** Page PageIndex of PageSize conversations, the one with the latest message first; a page past the last one is refused. */
	private static JSONObject conversations(JSONObject data, Request request) throws JSONException {
		List<JSONObject> sorted = new ArrayList<>();
		JSONArray all = data.getJSONArray("Conversations");
		for (int i = 0; i < all.length(); i++)
			sorted.add(all.getJSONObject(i));
		sorted.sort((a, b) -> last(b).optString("Time").compareTo(last(a).optString("Time")));
		int size = Math.max(number(request, "PageSize", 20), 1), index = Math.max(number(request, "PageIndex", 1), 1);
		if (index > 1 && (index - 1) * size >= sorted.size())
			return status(1, "No such page");
		JSONArray items = new JSONArray();
		for (int i = (index - 1) * size; i < sorted.size() && items.length() < size; i++) {
			JSONObject c = sorted.get(i), peer = find(data.getJSONArray("Users"), "UserID", c.getString("Peer"));
			JSONArray messages = c.getJSONArray("Messages");
			int unread = 0;
			for (int j = 0; j < messages.length(); j++) {
				if (messages.getJSONObject(j).getBoolean("FromPeer") && !messages.getJSONObject(j).getBoolean("Read"))
					unread++;
			}
			String content = last(c).getString("Content");
			items.put(new JSONObject().put("UserID", peer.getLong("UserID")).put("Title", peer.getString("Name"))
					.put("PicUrl", BASE + peer.getString("PicUrl")).put("Content", content.isEmpty() ? "[Picture]" : content)
					.put("Time", last(c).getString("Time")).put("UnreadCount", unread));
		}
		JSONObject answer = status(0, "").put("Items", items).put("PageInfo", new JSONObject().put("PageIndex", index)
				.put("PageCount", (sorted.size() + size - 1) / size));
		answer.getJSONObject("StatusInfo").put("Title", "My messages");
		return answer;
	}

	/** Page PageIndex of PageSize messages with ToUID, newest first; the peer's messages are read from now on. */
	private static JSONObject messages(JSONObject data, Request request) throws JSONException {
		JSONObject peer = find(data.getJSONArray("Users"), "UserID", request.param("ToUID"));
		if (peer == null)
			return status(1, "No such user");
		JSONObject c = find(data.getJSONArray("Conversations"), "Peer", request.param("ToUID"));
		JSONArray all = c == null ? new JSONArray() : c.getJSONArray("Messages"), page = new JSONArray();
		int size = Math.max(number(request, "PageSize", 10), 1), index = Math.max(number(request, "PageIndex", 1), 1);
		String oldest = "";
		for (int i = all.length() - 1 - (index - 1) * size; i >= 0 && page.length() < size; i--) {
			JSONObject m = all.getJSONObject(i);
			page.put(message(data, peer, m, request));
			oldest = m.getString("Time");
			if (m.getBoolean("FromPeer"))
				m.put("Read", true);
		}
		JSONObject self = data.getJSONObject("Self");
		JSONArray users = new JSONArray().put(user(peer.getLong("UserID"), peer))
				.put(user(number(request, "UserID", 0), self));
		JSONObject answer = status(0, "").put("Messages", page).put("Users", users).put("PageInfo", new JSONObject()
				.put("PageIndex", index).put("PageCount", Math.max((all.length() + size - 1) / size, 1)).put("Time", oldest));
		answer.getJSONObject("StatusInfo").put("Title", peer.getString("Name"));
		return answer;
	}

	/** Adds the message Msg to the conversation with ToUID and answers it as sent. */
	private static JSONObject sendMessage(JSONObject data, Request request) throws JSONException {
		JSONObject peer = find(data.getJSONArray("Users"), "UserID", request.param("ToUID"));
		if (peer == null)
			return status(1, "No such user");
		String text = text(request, "Msg");
		if (text.trim().isEmpty())
			return status(1, "Please type a message");
		JSONObject m = new JSONObject().put("ID", data.getInt("NextMessageID")).put("FromPeer", false)
				.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("Content", text).put("Read", true);
		data.put("NextMessageID", m.getInt("ID") + 1);
		JSONObject c = find(data.getJSONArray("Conversations"), "Peer", request.param("ToUID"));
		if (c == null)
			data.getJSONArray("Conversations").put(c = new JSONObject().put("Peer", peer.getLong("UserID")).put("Messages", new JSONArray()));
		c.getJSONArray("Messages").put(m);
		return status(0, "").put("Message", message(data, peer, m, request));
	}

	/** A stored message as the app reads it: its sender's id, and its picture or else the sender's. */
	private static JSONObject message(JSONObject data, JSONObject peer, JSONObject m, Request request) throws JSONException {
		boolean fromPeer = m.getBoolean("FromPeer");
		JSONObject sender = fromPeer ? peer : data.getJSONObject("Self");
		return new JSONObject().put("ID", m.getLong("ID")).put("UserID", fromPeer ? peer.getLong("UserID") : number(request, "UserID", 0))
				.put("IsSelf", !fromPeer).put("Time", m.getString("Time")).put("Content", m.getString("Content"))
				.put("PicUrl", BASE + m.optString("PicUrl", sender.getString("PicUrl")));
	}

	private static JSONObject user(long id, JSONObject u) throws JSONException {
		return new JSONObject().put("UserID", id).put("Name", u.getString("Name")).put("PicUrl", BASE + u.getString("PicUrl"))
				.put("Time", u.getString("Time"));
	}

	/** The newest message of a conversation (every stored one has some). */
	private static JSONObject last(JSONObject conversation) {
		JSONArray messages = conversation.optJSONArray("Messages");
		return messages.optJSONObject(messages.length() - 1);
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		int i = indexOf(array, key, value);
		return i < 0 ? null : array.getJSONObject(i);
	}

	private static int indexOf(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).get(key)).equals(value))
				return i;
		}
		return -1;
	}

	private static String text(Request request, String name) {
		return request.param(name) == null ? "" : request.param(name);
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
