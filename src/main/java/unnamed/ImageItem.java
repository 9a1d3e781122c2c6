package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One image entry of a list: its id, type, image URL, the parameter it gives the list's action
 * and the actions it offers.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public int type;
	/**
	 * The list adapter calls equals("") on image and actionParam, so both start as "" and must
	 * never be null.
	 */
	public String image = "";
	public String actionParam = "";
	public ArrayList actions = new ArrayList();

	/**
	 * An empty item keeps the defaults: empty strings and an empty action list.
	 */
	public ImageItem() {
	}

	public ImageItem(JSONObject o) {
		id = o.optLong("ID");
		type = o.optInt("Type");
		image = o.optString("Image");
		actionParam = o.optString("ActionParam");
		actions = ActionItem.list(o.optJSONArray("Actions"));
	}
}
