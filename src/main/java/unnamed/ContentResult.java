package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home page (/content/ZIDList): its categories, the actions of the top bar, and what the page
 * shows: HTML, a module page, or the categories as icon grid (layoutType 0) or list.
 */
public final class ContentResult {
	public final WebModeInfo webModeInfo;
	public final ArrayList items;
	public final String html;
	public final int layoutType;
	public final ModulePage module;
	public final AdvInfo advInfo;
	public final ArrayList categories = new ArrayList();
	public final boolean hideAccount;

	public ContentResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// WebMode, Module and Adv are null when absent.
		webModeInfo = o.has("WebMode") ? new WebModeInfo(o.getJSONObject("WebMode")) : null;
		items = ActionItem.list(o.optJSONArray("TopActions"));
		html = o.optString("Html");
		// 0, also when absent, shows the icon grid.
		layoutType = o.optInt("LayoutType");
		module = o.has("Module") ? new ModulePage(o.getJSONObject("Module")) : null;
		advInfo = o.has("Adv") ? new AdvInfo(o.getJSONObject("Adv")) : null;
		JSONArray a = o.optJSONArray("Categories");
		for (int i = 0; a != null && i < a.length(); i++) {
			// A non-object entry throws JSONException and fails the whole page.
			categories.add(new Category(a.getJSONObject(i)));
		}
		hideAccount = o.optBoolean("HideAccount");
	}
}
