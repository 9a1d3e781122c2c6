// Stands in for the content server's home page (/content/ZIDList) and daily notice (/utility/Notify), from data/core.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

final class CorePaths {
	private static final String BASE = "http://127.0.0.1:" + ContentServer.PORT;

	static void register(ContentServer server) {
		server.route("/content/ZIDList", request -> contentList(server.data("core"), request));
		server.route("/utility/Notify", request -> notices(server.data("core"), request));
	}

	/**
	 * ZID 0: the home page with its first PageSize categories (HTML and module page only when
	 * AllowDynaPage=1); another ZID: that category alone. Actions carry their category's ZID.
	 */
	private static JSONObject contentList(JSONObject core, Request request) throws JSONException {
		int zid = number(request, "ZID", 0);
		JSONArray all = core.getJSONArray("Categories");
		int size = number(request, "PageSize", all.length());
		JSONObject answer = status();
		JSONArray categories = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject category = all.getJSONObject(i);
			if (zid == 0 ? categories.length() < size : category.getInt("ID") == zid) {
				category = new JSONObject(category.toString());
				JSONArray actions = category.getJSONArray("Actions");
				for (int j = 0; j < actions.length(); j++) {
					if (!actions.getJSONObject(j).has("ZID"))
						actions.getJSONObject(j).put("ZID", category.getInt("ID"));
				}
				categories.put(category);
			}
		}
		answer.put("Categories", categories);
		if (zid == 0) {
			JSONObject home = core.getJSONObject("Home");
			boolean dynamic = "1".equals(request.param("AllowDynaPage"));
			for (Iterator<String> keys = home.keys(); keys.hasNext();) {
				String key = keys.next();
				if (dynamic || !key.equals("Html") && !key.equals("Module"))
					answer.put(key, home.get(key));
			}
		}
		return (JSONObject) absolute(new JSONObject(answer.toString()));
	}

	/** The notices after LastID, newest first, at most PageSize. */
	private static JSONObject notices(JSONObject core, Request request) throws JSONException {
		long last = number(request, "LastID", 0);
		int size = number(request, "PageSize", 10);
		JSONArray all = core.getJSONArray("Notices");
		JSONArray items = new JSONArray();
		for (int i = all.length() - 1; i >= 0 && items.length() < size; i--) {
			if (all.getJSONObject(i).getLong("ID") > last)
				items.put(all.getJSONObject(i));
		}
		return status().put("Items", items);
	}

	private static JSONObject status() throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Code", 0).put("Message", ""));
	}

	private static int number(Request request, String name, int otherwise) {
		try {
			return Integer.parseInt(request.param(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** Server paths in the *Url and SourceID fields become whole URLs, as the app loads them directly. */
	static Object absolute(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++)
				absolute(array.get(i));
		} else if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				Object field = object.get(key);
				if (field instanceof String && ((String) field).startsWith("/") && (key.endsWith("Url") || key.equals("SourceID")))
					object.put(key, BASE + field);
				else
					absolute(field);
			}
		}
		return value;
	}
}
