package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page (/content/Module, or the home page's "Module"): HTML, or frames of cells drawn
 * natively on its background, with the colours of its rows and the actions of its title bar.
 */
public final class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final String html;
	public final int backgroundColor;
	public final String backgroundImage;
	public final FrameColors colors;
	public final ArrayList actions;
	public final ArrayList frames = new ArrayList();

	public ModulePage(JSONObject o) throws JSONException {
		// The home page's module comes without a status of its own.
		status = new ApiResult(o.has("StatusInfo") ? o.toString() : "{\"StatusInfo\":{\"Code\":0}}");
		// html is "" when absent.
		html = o.optString("Html");
		backgroundColor = o.optInt("BackgroundColor");
		backgroundImage = o.optString("BackgroundImage");
		// A missing Colors key gives an empty object, so colors is never null. A Colors value that
		// is not an object throws JSONException.
		colors = new FrameColors(o.has("Colors") ? o.getJSONObject("Colors") : new JSONObject());
		actions = ActionItem.list(o.optJSONArray("Actions"));
		JSONArray a = o.optJSONArray("Frames");
		// Frames keep the order the server sent; with no Frames array the page has none.
		for (int i = 0; a != null && i < a.length(); i++) {
			frames.add(new Frame(a.getJSONObject(i)));
		}
	}

	/**
	 * A block of the page: 1 text cells, 2 image cells, 3 a gallery, 4 a list of rows, 5 a list of
	 * cards by the items' detail types, 6 an edit field under its title.
	 */
	public static final class Frame implements Serializable {
		private static final long serialVersionUID = 1L;

		public final int type;
		public final String title;
		public final FrameStyle style;
		public final ArrayList items = new ArrayList();

		Frame(JSONObject o) throws JSONException {
			// type is 0 when absent, which matches none of the frame kinds 1 to 6.
			type = o.optInt("Type");
			title = o.optString("Title");
			// Same rule as Colors: style is never null, and a Style value that is not an object
			// throws.
			style = new FrameStyle(o.has("Style") ? o.getJSONObject("Style") : new JSONObject());
			JSONArray a = o.optJSONArray("Items");
			for (int i = 0; a != null && i < a.length(); i++) {
				items.add(new ModuleItem(a.getJSONObject(i)));
			}
		}
	}
}
