/*
 * Holds one server action read from a JSON object with the opt getters, so a missing key leaves 0,
 * "" or false instead of throwing. list turns a JSON array into such items in order, and copy
 * makes a field-by-field duplicate. The class is Serializable, so an item can travel as an intent
 * extra.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the server's content: its type picks how ActionLauncher opens it, the ids and the
 * parameter say what it opens.
 */
public final class ActionItem implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public int actionType;
	public int viewType;
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	public String appId = "";
	public String domain = "";
	public int method;
	public int queueMode;
	public int mode;
	public int listStyle;
	public int listType;
	public int group;
	public int pageSize;
	public int state;
	public boolean keepHistory;
	public boolean singleTop;
	public boolean isDefault;
	public boolean selected;

	public ActionItem() {
	}

	public ActionItem(JSONObject o) {
		actionType = o.optInt("ActionType");
		viewType = o.optInt("ViewType");
		actionId = o.optInt("ActionID");
		zid = o.optInt("ZID");
		sourceId = o.optString("SourceID");
		actionParam = o.optString("ActionParam");
		title = o.optString("Title");
		iconUrl = o.optString("IconUrl");
		appId = o.optString("AppID");
		domain = o.optString("Domain");
		method = o.optInt("Method");
		queueMode = o.optInt("QueueMode");
		mode = o.optInt("Mode");
		listStyle = o.optInt("ListStyle");
		// A missing PageSize key gives 20 rows per page, not 0.
		pageSize = o.optInt("PageSize", 20);
		state = o.optInt("State");
		keepHistory = o.optBoolean("KeepHistory");
		singleTop = o.optBoolean("SingleTop");
		isDefault = o.optBoolean("IsDefault");
		selected = o.optBoolean("Selected");
	}

	/** The actions of a JSON array; an absent array gives an empty list. */
	static ArrayList list(JSONArray a) {
		ArrayList items = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++) {
			items.add(new ActionItem(a.optJSONObject(i)));
		}
		return items;
	}

	public ActionItem copy() {
		try {
			// Object.clone copies every field; the Strings are shared, which suffices because the
			// class holds only primitives and Strings.
			return (ActionItem) clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this exception cannot occur; the AssertionError
			// marks that path as impossible.
			throw new AssertionError(e);
		}
	}
}
