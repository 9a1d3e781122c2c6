package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the home page: its name, icon and the actions it opens.
 */
public final class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String iconUrl = "";
	public int iconId;
	public String name = "";
	public String comment = "";
	public ArrayList items = new ArrayList();

	/**
	 * Defaults keep name, comment and items non-null.
	 */
	public Category() {
	}

	/**
	 * Absent fields become 0 or ""; items come from the Actions array.
	 */
	public Category(JSONObject o) {
		id = o.optInt("ID");
		iconUrl = o.optString("IconUrl");
		iconId = o.optInt("IconID");
		name = o.optString("Name");
		comment = o.optString("Comment");
		items = ActionItem.list(o.optJSONArray("Actions"));
	}
}
