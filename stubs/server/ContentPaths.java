// Stands in for the content server's pages (/content/HtmlPage, WeiboList, ImageList, WebPage), page visits (/utility/PageVisit) and media (/media/tone), from data/content.json.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

final class ContentPaths {
	static void register(ContentServer server) {
		server.route("/content/HtmlPage", request -> page(server.data("content"), request));
		server.route("/content/WeiboList", request -> list(server.data("content"), request));
		server.route("/content/ImageList", request -> images(server.data("content"), request));
		server.route("/content/WebPage", request -> webPage(server.data("content"), request));
		server.route("/utility/PageVisit", request -> visit(server.data("content"), request));
		server.route("/media/tone", request -> tone(server.data("content").getJSONObject("Media").getJSONObject("tone")));
	}

	/**
	 * The page of the action ActionID. An article (Pages) answers page PageIndex, images sized to
	 * PicSize unless NoOptimize=1, with a link to the next page; past its end it offers its actions.
	 * A post's lists are titled with their lengths.
	 */
	private static JSONObject page(JSONObject content, Request request) throws JSONException {
		JSONObject entry = find(content.getJSONArray("Pages"), "ActionID", request.param("ActionID"));
		if (entry == null)
			return status(1, "No such page");
		JSONObject info = new JSONObject(entry.getJSONObject("PageInfo").toString());
		JSONObject answer = status(0, "").put("Actions", entry.optJSONArray("Actions")).put("PageInfo", info);
		JSONArray pages = entry.optJSONArray("Pages");
		if (pages != null) {
			int index = number(request, "PageIndex", 1);
			if (index > pages.length()) {
				answer = status(1, "No more pages");
				answer.getJSONObject("StatusInfo").put("Actions", entry.getJSONArray("Actions"));
			} else {
				String html = pages.getString(index - 1);
				int size = number(request, "PicSize", 0);
				if (!"1".equals(request.param("NoOptimize")) && size > 0)
					html = html.replace("<img ", "<img width=\"" + size + "\" ");
				info.put("Html", index < pages.length() ? html + "<p><a href=\"nextpage:\">Next page</a></p>" : html);
			}
		}
		JSONArray lists = info.has("Content") ? info.getJSONObject("Content").optJSONArray("Lists") : null;
		for (int i = 0; lists != null && i < lists.length(); i++) {
			JSONObject list = lists.getJSONObject(i);
			list.put("Title", list.getString("Title") + " " + content.getJSONObject("Lists").getJSONArray(list.getString("ID")).length());
		}
		return (JSONObject) CorePaths.absolute(answer);
	}

	/** Page Page of the post's list ListID, ListPageSize entries each; NextUrl names the next page. */
	private static JSONObject list(JSONObject content, Request request) throws JSONException {
		JSONArray all = content.getJSONObject("Lists").optJSONArray(request.param("ListID"));
		if (all == null)
			return status(1, "No such list");
		int page = number(request, "Page", 1);
		int size = content.getInt("ListPageSize");
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++)
			items.put(all.get(i));
		JSONObject listPage = new JSONObject().put("Items", items);
		if (page * size < all.length())
			listPage.put("NextUrl", "/content/WeiboList.ashx?ListID=" + request.param("ListID") + "&Page=" + (page + 1));
		return (JSONObject) CorePaths.absolute(status(0, "").put("Data", new JSONObject().put("Page", listPage))
				.put("Pager", new JSONObject().put("Page", page)));
	}

	/** The images of the image action ActionID. */
	private static JSONObject images(JSONObject content, Request request) throws JSONException {
		JSONObject entry = find(content.getJSONArray("ImageLists"), "ActionID", request.param("ActionID"));
		return entry == null ? status(1, "No such images") : status(0, "").put("Images", entry.getJSONArray("Images"));
	}

	/** Web page ID as HTML, with links to the other pages. */
	private static String webPage(JSONObject content, Request request) throws JSONException {
		JSONArray pages = content.getJSONArray("WebPages");
		JSONObject page = find(pages, "ID", request.param("ID"));
		if (page == null)
			return null;
		StringBuilder html = new StringBuilder("<html><head><title>").append(page.getString("Title"))
				.append("</title></head><body><h3>").append(page.getString("Title")).append("</h3>").append(page.getString("Body"));
		for (int i = 0; i < pages.length(); i++) {
			if (pages.getJSONObject(i) != page)
				html.append("<p><a href=\"/content/WebPage.ashx?ID=").append(pages.getJSONObject(i).getInt("ID")).append("\">")
						.append(pages.getJSONObject(i).getString("Title")).append("</a></p>");
		}
		return html.append("</body></html>").toString();
	}

	/** Counts a visit of the web page Url; the answer is its visits so far. */
	private static JSONObject visit(JSONObject content, Request request) throws JSONException {
		JSONObject visits = content.getJSONObject("Visits");
		int count = visits.optInt(request.param("Url")) + 1;
		visits.put(request.param("Url"), count);
		return status(0, "").put("Visits", count);
	}

	/** A sine tone of Hz for Seconds, as 8 kHz 8-bit mono WAV. */
	private static byte[] tone(JSONObject tone) throws JSONException {
		int samples = 8000 * tone.getInt("Seconds");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes());
		writeInt(out, 36 + samples);
		out.writeBytes("WAVEfmt ".getBytes());
		writeInt(out, 16);
		writeInt(out, 1 | 1 << 16);
		writeInt(out, 8000);
		writeInt(out, 8000);
		writeInt(out, 1 | 8 << 16);
		out.writeBytes("data".getBytes());
		writeInt(out, samples);
		for (int i = 0; i < samples; i++)
			out.write((int) (128 + 100 * Math.sin(2 * Math.PI * tone.getInt("Hz") * i / 8000)));
		return out.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		for (int i = 0; i < 4; i++)
			out.write(value >> 8 * i);
	}

	private static JSONObject find(JSONArray entries, String key, String value) throws JSONException {
		for (int i = 0; i < entries.length(); i++) {
			if (String.valueOf(entries.getJSONObject(i).get(key)).equals(value))
				return entries.getJSONObject(i);
		}
		return null;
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
