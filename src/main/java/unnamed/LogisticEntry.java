package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One step of a parcel's way: when ("2020-01-02 10:30:45"), what happened, and a note such as the
 * day it starts.
 */
public final class LogisticEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String time;
	public final String detail;
	public final String note;

	/**
	 * Package-private, so entries are built by parsing within this package; missing fields become
	 * "".
	 */
	LogisticEntry(JSONObject o) {
		time = o.optString("Time");
		detail = o.optString("Detail");
		note = o.optString("Note");
	}
}
