package unnamed;

import org.json.JSONObject;

/** An uploaded picture: the id it is kept under. */
public final class PicInfo {
	public final long id;

	public PicInfo(JSONObject o) {
		// A missing ID reads as 0.
		id = o.optLong("ID");
	}
}
