// Stands in for the content server's lists (/content/ItemList), shakes (/content/Shake), module pages (/content/Module) and action forms (/action/Form), from data/lists.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

final class ListsPaths {
	private static final String BASE = "http://127.0.0.1:" + ContentServer.PORT;

	static void register(ContentServer server) {
		server.route("/content/ItemList", request -> list(server.data("lists"), request));
		server.route("/content/Shake", request -> shake(server.data("lists"), request));
		server.route("/content/Module", request -> answer(server.data("lists").getJSONObject("Modules"), "ModuleID", request));
		server.route("/action/Form", request -> answer(server.data("lists").getJSONObject("Forms"), "FormID", request));
	}

	/**
	 * Page PageIndex of list ListID (its own PageSize, else the request's), with the list's actions,
	 * the one naming this list marked Selected; SelectedID narrows it to the entries that item holds.
	 */
	private static JSONObject list(JSONObject data, Request request) throws JSONException {
		String id = request.param("ListID");
		JSONObject list = data.getJSONObject("Lists").optJSONObject(String.valueOf(id));
		if (list == null)
			return status(1, "No list " + id, null);
		if (list.has("Fail"))
			return status(1, list.getString("Fail"), list.getJSONArray("FailActions"));
		String key = list.has("ListItems") ? "ListItems" : "ImageItems";
		JSONArray all = list.getJSONArray(key);
		JSONObject children = list.optJSONObject("Children");
		if (children != null && children.has(String.valueOf(request.param("SelectedID"))))
			all = children.getJSONArray(request.param("SelectedID"));
		int size = list.optInt("PageSize", Math.max(1, number(request, "PageSize", 20)));
		int count = Math.max(1, (all.length() + size - 1) / size);
		int index = Math.min(Math.max(1, number(request, "PageIndex", 1)), count);
		JSONArray page = new JSONArray();
		for (int i = (index - 1) * size; i < all.length() && page.length() < size; i++)
			page.put(all.get(i));
		JSONArray actions = new JSONArray(list.getJSONArray("Actions").toString());
		for (int i = 0; i < actions.length(); i++) {
			if (("&ListID=" + id).equals(actions.getJSONObject(i).optString("ActionParam")))
				actions.getJSONObject(i).put("Selected", true);
		}
		JSONObject answer = status(0, "", null);
		answer.getJSONObject("StatusInfo").put("Title", list.getString("Title")).put("LastPage", index >= count);
		answer.put("PageInfo", new JSONObject().put("PageIndex", index).put("PageCount", count));
		return (JSONObject) absolute(new JSONObject(answer.put("Actions", actions).put(key, page).toString()));
	}

	/** The next result of the shake list ListID, in turn: each shake moves the list on by one. */
	private static JSONObject shake(JSONObject data, Request request) throws JSONException {
		JSONObject shake = data.getJSONObject("Shakes").optJSONObject(String.valueOf(request.param("ListID")));
		if (shake == null)
			return status(1, "Nothing to win in list " + request.param("ListID"), null);
		JSONArray items = shake.getJSONArray("Items");
		int next = shake.getInt("Next") % items.length();
		shake.put("Next", next + 1);
		JSONObject answer = status(0, "", null).put("PageInfo", new JSONObject().put("PageIndex", 1).put("PageCount", 1));
		return (JSONObject) absolute(answer.put("ListItems", new JSONArray().put(new JSONObject(items.get(next).toString()))));
	}

	/** The module page or form that the request's parameter idName names; one with Fail fails with its actions. */
	private static JSONObject answer(JSONObject all, String idName, Request request) throws JSONException {
		JSONObject found = all.optJSONObject(String.valueOf(request.param(idName)));
		if (found == null)
			return status(1, "No such page: " + idName + " " + request.param(idName), null);
		if (found.has("Fail"))
			return status(1, found.getString("Fail"), found.getJSONArray("FailActions"));
		JSONObject answer = new JSONObject(found.toString());
		answer.put("StatusInfo", status(0, "", null).get("StatusInfo"));
		return (JSONObject) absolute(answer);
	}

	private static JSONObject status(int code, String message, JSONArray actions) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", code).put("Message", message)
				.put("Actions", actions == null ? new JSONArray() : new JSONArray(actions.toString())));
	}

	private static int number(Request request, String name, int otherwise) {
		try {
			return Integer.parseInt(request.param(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** Server paths in the Image, BackgroundImage, *Url and SourceID fields become whole URLs, as the app loads them directly. */
	private static Object absolute(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++)
				absolute(array.get(i));
		} else if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				Object field = object.get(key);
				if (field instanceof String && ((String) field).startsWith("/")
						&& (key.endsWith("Url") || key.endsWith("Image") || key.equals("SourceID")))
					object.put(key, BASE + field);
				else
					absolute(field);
			}
		}
		return value;
	}
}
