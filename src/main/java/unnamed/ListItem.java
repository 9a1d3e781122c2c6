/*
 * Holds one list entry parsed from JSON. It and its nested types are Serializable, as passing a
 * ListItem to putExtra requires. The no-argument constructor and the field initializers give an
 * empty entry: image "", no actions, and a Detail whose four parts are built from empty objects.
 * Detail always builds Location, Banner, Coupon and Product, from empty objects when their keys
 * are missing, so callers reach any part without null checks and read "" or false instead.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a list: its image, the actions it offers and its details (e.g. its place on the
 * map).
 */
public class ListItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String image = "";
	public ArrayList actions = new ArrayList();
	public Detail detail = new Detail(new JSONObject());

	public ListItem() {
	}

	public ListItem(JSONObject o) {
		image = o.optString("Image");
		actions = ActionItem.list(o.optJSONArray("Actions"));
		// The has test keeps a missing Detail from reaching Detail's constructor as null.
		detail = new Detail(o.has("Detail") ? o.optJSONObject("Detail") : new JSONObject());
	}

	public static final class Detail implements Serializable {
		private static final long serialVersionUID = 1L;

		public final Location location;
		public final Banner banner;
		public final Coupon coupon;
		public final Product product;

		Detail(JSONObject o) {
			location = new Location(o.has("Location") ? o.optJSONObject("Location") : new JSONObject());
			banner = new Banner(o.has("Banner") ? o.optJSONObject("Banner") : new JSONObject());
			coupon = new Coupon(o.has("Coupon") ? o.optJSONObject("Coupon") : new JSONObject());
			product = new Product(o.has("Product") ? o.optJSONObject("Product") : new JSONObject());
		}
	}

	/** A place: latitude and longitude in degrees, as text, and its card (name, address, phone, distance, picture). */
	public static final class Location implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Must be numeric text, such as "39.5", for entries placed on the map, where
		 * Double.parseDouble reads it and the value is multiplied by 1E6.
		 */
		public final String latitude;
		public final String longitude;
		public final String title;
		public final String address;
		public final String phone;
		public final String distance;
		public final String imageUrl;

		Location(JSONObject o) {
			latitude = o.optString("Latitude");
			longitude = o.optString("Longitude");
			title = o.optString("Title");
			address = o.optString("Address");
			phone = o.optString("Phone");
			distance = o.optString("Distance");
			imageUrl = o.optString("ImageUrl");
		}
	}

	/** A shake's banner. */
	public static final class Banner implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String imageUrl;
		public final String title;
		public final String description;

		Banner(JSONObject o) {
			imageUrl = o.optString("ImageUrl");
			title = o.optString("Title");
			description = o.optString("Description");
		}
	}

	/** A shake's coupon: its icon, name and terms, and a picture ("" for none). */
	public static final class Coupon implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String iconUrl;
		public final String name;
		public final String content;
		public final String imageUrl;

		Coupon(JSONObject o) {
			iconUrl = o.optString("IconUrl");
			name = o.optString("Name");
			content = o.optString("Content");
			imageUrl = o.optString("ImageUrl");
		}
	}

	/** A shake's product; selected when it is marked. */
	public static final class Product implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String imageUrl;
		public final String title;
		public final boolean selected;
		public final String summary;
		public final String note;

		Product(JSONObject o) {
			imageUrl = o.optString("ImageUrl");
			title = o.optString("Title");
			// false when Selected is missing.
			selected = o.optBoolean("Selected");
			summary = o.optString("Summary");
			note = o.optString("Note");
		}
	}
}
