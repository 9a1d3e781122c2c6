/*
 * Parses one module page item from JSON into final fields, with nested classes for its optional
 * detail: a Detail holds a Photo and/or a Feed, and a Feed may hold the Source it quotes. Missing
 * string keys become empty strings through optString, and missing numbers become 0, except the
 * image ratio. Each nested object is built only when its key is present, else the field is null,
 * so readers must check detail, photo, feed and source before use.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a module page: its texts, image and actions, and its details by type (3 a photo,
 * 2 a feed entry, else plain).
 */
public final class ModuleItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String title;
	public final String subtitle;
	public final String content;
	public final String imageUrl;
	public final int imageRatio;
	public final ArrayList actions;
	public final Detail detail;

	public ModuleItem(JSONObject o) {
		title = o.optString("Title");
		subtitle = o.optString("Subtitle");
		content = o.optString("Content");
		imageUrl = o.optString("ImageUrl");
		// Defaults to 100 when the key is absent or not a number; ModuleGalleryAdapter uses it
		// with the page width to size the picture's height.
		imageRatio = o.optInt("ImageRatio", 100);
		actions = ActionItem.list(o.optJSONArray("Actions"));
		detail = o.has("Detail") ? new Detail(o.optJSONObject("Detail")) : null;
	}

	public static final class Detail implements Serializable {
		private static final long serialVersionUID = 1L;

		public final int type;
		public final Photo photo;
		public final Feed feed;

		/**
		 * The type picks how the item is shown, but photo and feed are parsed independently of it,
		 * so either may be null whatever the type is.
		 */
		Detail(JSONObject o) {
			type = o.optInt("Type");
			photo = o.has("Photo") ? new Photo(o.optJSONObject("Photo")) : null;
			feed = o.has("Feed") ? new Feed(o.optJSONObject("Feed")) : null;
		}
	}

	public static final class Photo implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String title;
		public final String description;
		public final String note;
		public final String imageUrl;

		Photo(JSONObject o) {
			title = o.optString("Title");
			description = o.optString("Description");
			note = o.optString("Note");
			imageUrl = o.optString("ImageUrl");
		}
	}

	/** A feed entry with its author's avatar, counts and the entry it quotes (source). */
	public static final class Feed implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String title;
		public final String content;
		public final String summary;
		public final String avatarUrl;
		public final String imageUrl;
		public final int replyCount;
		public final int favCount;
		public final Source source;

		Feed(JSONObject o) {
			title = o.optString("Title");
			content = o.optString("Content");
			summary = o.optString("Summary");
			avatarUrl = o.optString("AvatarUrl");
			imageUrl = o.optString("ImageUrl");
			replyCount = o.optInt("ReplyCount");
			favCount = o.optInt("FavCount");
			source = o.has("Source") ? new Source(o.optJSONObject("Source")) : null;
		}
	}

	public static final class Source implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String name;
		public final String content;
		public final String imageUrl;

		Source(JSONObject o) {
			name = o.optString("Name");
			content = o.optString("Content");
			imageUrl = o.optString("ImageUrl");
		}
	}
}
