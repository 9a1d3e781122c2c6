/*
 * Reads the person shown at the top of a person's page from one JSON object. A missing string
 * becomes empty, and each of the three counts is always built, so no Stat field is ever null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Who a person's page is about, with three counts, each linking to its action.
 */
public final class PersonDetailInfo {
	public final String avatarUrl;
	public final String name;
	public final boolean female;
	public final String occupation;
	public final String company;
	public final Stat firstStat;
	public final Stat secondStat;
	public final Stat thirdStat;

	public PersonDetailInfo(JSONObject o) {
		avatarUrl = o.optString("AvatarUrl");
		name = o.optString("Name");
		female = o.optBoolean("Female");
		occupation = o.optString("Occupation");
		company = o.optString("Company");
		firstStat = new Stat(o.optJSONObject("FirstStat"));
		secondStat = new Stat(o.optJSONObject("SecondStat"));
		thirdStat = new Stat(o.optJSONObject("ThirdStat"));
	}

	public static final class Stat {
		public final int value;
		public final String label;
		public final ActionItem action;

		Stat(JSONObject o) {
			// A missing stat object is replaced by an empty one, giving value 0, label "" and an
			// ActionItem built from an empty object.
			if (o == null)
				o = new JSONObject();
			value = o.optInt("Value");
			label = o.optString("Label");
			action = new ActionItem(o.has("Action") ? o.optJSONObject("Action") : new JSONObject());
		}
	}
}
