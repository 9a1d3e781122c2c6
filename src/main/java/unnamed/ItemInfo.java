/*
 * Parses one detail-page JSON object into fields, all in the constructor. Optional sections (Shop,
 * ShopStatus, Properties, Detail, and in Goods OriginalPrice and Promotion) become null when their
 * key is absent. Goods, Settings and AdAction go through object(), so they are built even when
 * missing, and their fields fall back to optString's "" and optInt's 0. Array sections are read in
 * order into lists that stay empty when the array is absent. Goods.favorited and
 * Goods.favoriteCount are not final and can be updated after parsing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A shop product's detail page: the goods with prices, specs and SKUs, its shop, tags, properties,
 * description, parameters, recommended goods and the page's actions.
 */
public final class ItemInfo {
	public final String title;
	public final ArrayList actions;
	public final Goods goods;
	public final Shop ownerShop;
	public final ShopStatus shopStatus;
	public final ArrayList tags = new ArrayList();
	public final Properties properties;
	public final Detail detail;
	public final ArrayList params = new ArrayList();
	public final ArrayList recommends = new ArrayList();
	public final Settings settings;
	public final ActionItem adAction;

	public ItemInfo(JSONObject o) {
		title = o.optString("Title");
		actions = ActionItem.list(o.optJSONArray("Actions"));
		goods = new Goods(object(o, "Goods"));
		ownerShop = o.has("Shop") ? new Shop(o.optJSONObject("Shop")) : null;
		shopStatus = o.has("ShopStatus") ? new ShopStatus(o.optJSONObject("ShopStatus")) : null;
		// The a != null test in each loop condition turns an absent array into an empty list
		// instead of an exception.
		JSONArray a = o.optJSONArray("Tags");
		for (int i = 0; a != null && i < a.length(); i++)
			tags.add(new ShopTag(a.optJSONObject(i)));
		properties = o.has("Properties") ? new Properties(o.optJSONObject("Properties")) : null;
		detail = o.has("Detail") ? new Detail(o.optJSONObject("Detail")) : null;
		a = o.optJSONArray("Params");
		for (int i = 0; a != null && i < a.length(); i++)
			params.add(new ParamItem(a.optJSONObject(i)));
		a = o.optJSONArray("Recommends");
		for (int i = 0; a != null && i < a.length(); i++)
			recommends.add(new DetailItem(a.optJSONObject(i)));
		settings = new Settings(object(o, "Settings"));
		// adAction is never null; with no AdAction key it is an ActionItem built from an empty
		// object.
		adAction = new ActionItem(object(o, "AdAction"));
	}

	/**
	 * Returns the named child object, or a new empty one when the key is absent, so the
	 * constructors can read defaults without null checks; a key whose value is not an object still
	 * gives optJSONObject's null.
	 */
	private static JSONObject object(JSONObject o, String name) {
		return o.has(name) ? o.optJSONObject(name) : new JSONObject();
	}

	/**
	 * Copies a JSON array into a list of strings in array order; a null array gives an empty list,
	 * and optString turns a number element such as 3 into "3".
	 */
	private static ArrayList strings(JSONArray a) {
		ArrayList list = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(a.optString(i));
		return list;
	}

	/**
	 * Built even from an empty object: then ids and counts are 0, strings are "", originalPrice
	 * and promotion are null, and every list and the skus array are empty.
	 */
	public static final class Goods {
		public final long itemId;
		public final long gid;
		public final long shopId;
		public final String name;
		public final Price price;
		public final Price originalPrice;
		public final Promotion promotion;
		public final String rangeLabel;
		public final String rangeValue;
		public final ArrayList<String> images;
		public boolean favorited;
		public int favoriteCount;
		public final ArrayList<ResponseResult.User> favoriteUsers = new ArrayList<ResponseResult.User>();
		public final boolean hasSpecs;
		public final boolean hasSecondSpec;
		public final ArrayList firstSpecValues;
		public final ArrayList secondSpecValues;
		/** One per pair of spec values, first spec major; null where the pair is not sold. */
		public final Sku[] skus;
		public final int totalStock;
		public final int commentCount;
		public final ArrayList commentImages = new ArrayList();

		Goods(JSONObject o) {
			itemId = o.optLong("ItemID");
			gid = o.optLong("GID");
			shopId = o.optLong("ShopID");
			// favoriteCount is read on its own, not taken from favoriteUsers.size(), so the two
			// can differ.
			favoriteCount = o.optInt("FavoriteCount");
			JSONArray u = o.optJSONArray("FavoriteUsers");
			for (int i = 0; u != null && i < u.length(); i++)
				favoriteUsers.add(new ResponseResult.User(u.optJSONObject(i)));
			name = o.optString("Name");
			price = new Price(object(o, "Price"));
			originalPrice = o.has("OriginalPrice") ? new Price(o.optJSONObject("OriginalPrice")) : null;
			promotion = o.has("Promotion") ? new Promotion(o.optJSONObject("Promotion")) : null;
			rangeLabel = o.optString("RangeLabel");
			rangeValue = o.optString("RangeValue");
			images = strings(o.optJSONArray("Images"));
			favorited = o.optBoolean("Favorited");
			firstSpecValues = strings(o.optJSONArray("FirstSpecValues"));
			secondSpecValues = strings(o.optJSONArray("SecondSpecValues"));
			// Each flag only tests whether its value list is non-empty, so a second-spec list
			// without a first one still sets hasSecondSpec.
			hasSpecs = firstSpecValues.size() > 0;
			hasSecondSpec = secondSpecValues.size() > 0;
			JSONArray a = o.optJSONArray("Skus");
			// The array's length comes from Skus alone and is not checked against the sizes of the
			// two spec lists.
			skus = new Sku[a == null ? 0 : a.length()];
			for (int i = 0; i < skus.length; i++)
				skus[i] = a.isNull(i) ? null : new Sku(a.optJSONObject(i));
			totalStock = o.optInt("TotalStock");
			commentCount = o.optInt("CommentCount");
			a = o.optJSONArray("CommentImages");
			for (int i = 0; a != null && i < a.length(); i++)
				commentImages.add(new Photo(a.optJSONObject(i)));
		}
	}

	/** An amount in its currency's symbol; value is the number as text. */
	public static final class Price {
		public final String symbol;
		public final String value;

		public Price(JSONObject o) {
			symbol = o.optString("Symbol");
			value = o.optString("Value");
		}

		/** The amount with its symbol, "" when there is none. */
		public String getDisplayText() {
			// Only an empty value hides the price; an empty symbol still shows the bare value, so
			// value "9.90" gives "$9.90" with symbol "$" and "9.90" with symbol "".
			return value.equals("") ? "" : symbol + value;
		}
	}

	public static final class Promotion {
		public final int type;
		public final String description;
		public final Discount discount;

		Promotion(JSONObject o) {
			type = o.optInt("Type");
			description = o.optString("Description");
			// discount is always built, so getSummary() returns "" when Discount is missing.
			discount = new Discount(object(o, "Discount"));
		}
	}

	public static final class Discount {
		private final String summary;

		Discount(JSONObject o) {
			summary = o.optString("Summary");
		}

		public String getSummary() {
			return summary;
		}
	}

	/** One sold combination of spec values: its id, attribute names, price (as text) and stock. */
	public static final class Sku {
		public final long skuId;
		public final String attrName1;
		public final String attrName2;
		public final String price;
		public final int stock;

		Sku(JSONObject o) {
			skuId = o.optLong("SkuID");
			attrName1 = o.optString("AttrName1");
			attrName2 = o.optString("AttrName2");
			price = o.optString("Price");
			stock = o.optInt("Stock");
		}
	}

	public static final class Shop {
		public final String name;
		public final String subtitle;
		public final String avatar;
		public final boolean useShopCart;
		public final boolean hasStatus;
		public final String statusText;
		public final ActionItem couponAction;
		public final ActionItem guaranteeAction;
		public final ActionItem serviceAction;

		Shop(JSONObject o) {
			couponAction = new ActionItem(object(o, "CouponAction"));
			guaranteeAction = new ActionItem(object(o, "GuaranteeAction"));
			serviceAction = new ActionItem(object(o, "ServiceAction"));
			name = o.optString("Name");
			subtitle = o.optString("Subtitle");
			avatar = o.optString("Avatar");
			useShopCart = o.optBoolean("UseShopCart");
			statusText = o.optString("StatusText");
			// hasStatus is true exactly when StatusText is non-empty.
			hasStatus = !statusText.equals("");
		}
	}

	/** Whether the goods are on sale (enabled) and already added to the user's shop. */
	public static final class ShopStatus {
		public final boolean enabled;
		public final boolean added;

		ShopStatus(JSONObject o) {
			enabled = o.optBoolean("Enabled");
			added = o.optBoolean("Added");
		}
	}

	/** The comments shown as the goods' properties, and the link to more when there are more. */
	public static final class Properties {
		public ArrayList items = new ArrayList();
		public final String moreInfo;

		Properties(JSONObject o) {
			JSONArray a = o.optJSONArray("Items");
			for (int i = 0; a != null && i < a.length(); i++)
				items.add(new CommentItem(a.optJSONObject(i)));
			// moreInfo is null rather than "" when MoreInfo is missing, which tells no link apart
			// from an empty one.
			moreInfo = o.has("MoreInfo") ? o.optString("MoreInfo") : null;
		}
	}

	/** The goods' description: HTML and pictures. */
	public static final class Detail {
		public final String html;
		public final ArrayList pictures = new ArrayList();

		Detail(JSONObject o) {
			html = o.optString("Html");
			JSONArray a = o.optJSONArray("Pictures");
			for (int i = 0; a != null && i < a.length(); i++)
				pictures.add(new ImageInfo(a.optJSONObject(i)));
		}
	}

	public static final class Settings {
		public final boolean cartEnabled;

		Settings(JSONObject o) {
			cartEnabled = o.optBoolean("CartEnabled");
		}
	}
}
