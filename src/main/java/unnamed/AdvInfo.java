package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The start-up ad: its image, the actions a tap on it opens, how often it shows (minutes), the
 * colour behind it and how long it stays (ms).
 */
public final class AdvInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String imageUrl;
	public final ArrayList actions;
	public final int intervalMinutes;
	public final int bgColor;
	public final long delay;

	public AdvInfo(JSONObject o) {
		imageUrl = o.optString("ImageUrl");
		// No Actions gives an empty list, so a tap opens nothing.
		actions = ActionItem.list(o.optJSONArray("Actions"));
		intervalMinutes = o.optInt("IntervalMinutes");
		// Read as an ARGB int; absent gives 0, which is fully transparent.
		bgColor = o.optInt("BgColor");
		// Absent gives 0 ms.
		delay = o.optLong("Delay");
	}
}
