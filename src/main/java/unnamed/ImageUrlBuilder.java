package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import cn.ralrotra.client2226678.AlbumActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

/**
 * App-wide helpers: logging, the server's image-show URLs, the statistics hooks of
 * backend "2", local address helpers; as a touch callback it lets the album's sliding frame take
 * a right swipe only on the first image.
 */
public final class ImageUrlBuilder implements TouchCallback {
	private static final String TAG = "ZhuiDebug";
	// per page: visits, milliseconds shown, time of the last resume (0 while paused)
	private static final HashMap<String, long[]> pageStats = new HashMap<String, long[]>();

	private final AlbumActivity album;

	public ImageUrlBuilder(AlbumActivity album) {
		this.album = album;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		// Down records the start point. Each move then lets the sliding frame take touches only on
		// the first image and only for a mostly rightward drag.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setTouchX(album, event.getX());
			AlbumActivity.setTouchY(album, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = event.getX() - AlbumActivity.getTouchX(album);
			float dy = event.getY() - AlbumActivity.getTouchY(album);
			// For example, dx 30 and dy 10 gives true, and dx 30 and dy -40 gives false. Any
			// leftward drag (dx < 0) gives false.
			album.slidingLayout.setTouchable(AlbumActivity.getGallery(album).getSelectedItemPosition() == 0
					&& dx > Math.abs(dy));
		}
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	/** The server's image-show URL of an image, scaled by the server to width x height (0: its default). */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// A null or empty URL is returned as it is, without building a server URL.
		if (url == null || url.length() == 0) {
			return url;
		}
		// One-argument URLEncoder.encode uses the platform's default charset. A width or height of
		// 0 or less is left out, e.g. (200, 0) adds only "&W=200".
		return AppConfig.getBaseUrl(context, "") + "/utility/ImageShow." + AppConfig.pageExtension + "?U="
				+ URLEncoder.encode(url) + (width > 0 ? "&W=" + width : "") + (height > 0 ? "&H=" + height : "");
	}

	/** A square image of the given side. */
	public static String buildThumbnailUrl(Context context, String url, int size) {
		return buildImageUrl(context, url, size, size);
	}

	public static synchronized void initStatistics(Context context) {
		// Calling stats also creates the page's entry, so the first init logs 0 visits.
		logDebug("Statistics", "init " + page(context) + ", visits " + stats(context)[0]);
	}

	public static synchronized void onStatisticsResume(Context context) {
		long[] stats = stats(context);
		// Each resume counts one visit and stamps the start. A second resume without a pause
		// overwrites the stamp, and the earlier interval is not counted.
		stats[0]++;
		stats[2] = System.currentTimeMillis();
	}

	public static synchronized void onStatisticsPause(Context context) {
		long[] stats = stats(context);
		// A pause with no stamp (0) adds nothing. For example, resumed at 1000 and paused at 4000
		// adds 3000 ms and clears the stamp.
		if (stats[2] != 0) {
			stats[1] += System.currentTimeMillis() - stats[2];
			stats[2] = 0;
		}
		logDebug("Statistics", page(context) + ": visits " + stats[0] + ", ms " + stats[1]);
	}

	private static String page(Context context) {
		return context.getClass().getName();
	}

	private static long[] stats(Context context) {
		long[] stats = pageStats.get(page(context));
		if (stats == null) {
			// The first use of a page creates a zeroed array: 0 visits, 0 ms, not running.
			pageStats.put(page(context), stats = new long[3]);
		}
		return stats;
	}

	/** This device's IPv4 addresses other than loopback, as dotted strings. */
	public static Vector<String> getLocalIpAddresses() throws SocketException {
		Vector<String> addresses = new Vector<String>();
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(nif.getInetAddresses())) {
				// IPv6 and loopback addresses are skipped. One interface can give several
				// addresses.
				if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
					addresses.add(address.getHostAddress());
				}
			}
		}
		return addresses;
	}

	/** "a.b.c.d" as four bytes. */
	public static byte[] ipToBytes(String ip) {
		// Fewer than four parts throws ArrayIndexOutOfBoundsException, a non-number throws
		// NumberFormatException, and parts after the fourth are ignored.
		String[] parts = ip.trim().split("\\.");
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// The cast keeps the low 8 bits, e.g. "192" is stored as the byte -64.
			bytes[i] = (byte) Integer.parseInt(parts[i]);
		}
		return bytes;
	}

	/** Eight bytes, most significant first (network order). */
	public static byte[] longToBytes(long value) {
		// For example, 1 gives 00 00 00 00 00 00 00 01.
		return ByteBuffer.allocate(8).putLong(value).array();
	}

	/** The server's answer to the action actionId (/action/Result), e.g. for a pushed action. */
	public static ActionResult fetchAction(Context context, boolean encode, int actionId)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ActionResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/action/Result."
				+ AppConfig.pageExtension + "?ActionID=" + actionId + AppConfig.getCommonParams(context), 0, encode, true));
	}

	/** The category zid of the content list, null when the server has none such. */
	public static Category fetchCategory(Context context, int zid, boolean encode, boolean quick)
			throws java.io.IOException, ApiException, org.json.JSONException {
		ContentResult result = new ContentResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "")
				+ "/content/ZIDList." + AppConfig.pageExtension + "?ZID=" + zid + AppConfig.getCommonParams(context), 0, encode, quick));
		// Only the first category of the answer is returned.
		return result.categories.isEmpty() ? null : (Category) result.categories.get(0);
	}

	/** Page pageIndex of the list of action (/content/ItemList), its images sized for imageSize; param is added to the query. */
	public static ListInfo fetchList(Context context, ActionItem action, String param, int pageIndex, int imageSize, boolean encode)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ListInfo(HttpClient.request(context, listUrl(context, "/content/ItemList.", action, param, pageIndex, imageSize), 0, encode, false));
	}

	/** What a shake of the shake list action turns up (/content/Shake), as a list of one entry. */
	public static ListInfo fetchShakeResult(Context context, ActionItem action, String param, int pageIndex, int imageSize, boolean encode)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ListInfo(HttpClient.request(context, listUrl(context, "/content/Shake.", action, param, pageIndex, imageSize), 0, encode, false));
	}

	private static String listUrl(Context context, String path, ActionItem action, String param, int pageIndex, int imageSize) {
		// actionParam and then param are appended raw, in that order, so each has to start with
		// "&" to be a separate parameter.
		return AppConfig.getBaseUrl(context, action.domain) + path + AppConfig.pageExtension + "?ZID=" + action.zid
				+ "&ActionID=" + action.actionId + "&SourceID=" + action.sourceId + "&PageIndex=" + pageIndex
				+ "&PageSize=" + action.pageSize + "&PicSize=" + imageSize + action.actionParam + param
				+ AppConfig.getCommonParams(context);
	}

	/** The module page that params (e.g. "&ModuleID=1") name (/content/Module). */
	public static ModulePage fetchModulePage(Context context, String domain, String params)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ModulePage(new org.json.JSONObject(HttpClient.request(context, AppConfig.getBaseUrl(context, domain)
				+ "/content/Module." + AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, false, false)));
	}

	/** The form that action opens (/action/Form). */
	public static ActionForm fetchActionForm(Context context, ActionItem action)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ActionForm(HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain) + "/action/Form."
				+ AppConfig.pageExtension + "?ZID=" + action.zid + "&ActionID=" + action.actionId + "&SourceID="
				+ action.sourceId + action.actionParam + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of one of a post's lists (reposts or comments), by the list's id. */
	public static WeiboListResult fetchWeiboList(Context context, String listId, int page, boolean encode)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new WeiboListResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/content/WeiboList."
				+ AppConfig.pageExtension + "?ListID=" + URLEncoder.encode(listId) + "&Page=" + page
				+ AppConfig.getCommonParams(context), 0, encode, false));
	}

	/**
	 * The page the server makes for an action (/content/HtmlPage): page pageIndex, in the original
	 * layout when noOptimize is 1, its images at most picSize wide; name=value is one more
	 * parameter when name is not empty.
	 */
	public static HtmlPage loadHtmlPage(Context context, int zid, int actionId, String sourceId, String param, int pageIndex,
			int noOptimize, String name, String value, int picSize, ActionItem action, boolean encode)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new HtmlPage(HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain) + "/content/HtmlPage."
				+ AppConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + sourceId + "&PageIndex="
				+ pageIndex + "&NoOptimize=" + noOptimize + "&PicSize=" + picSize + (name.equals("") ? "" : "&" + name + "=" + value)
				+ param + AppConfig.getCommonParams(context), 0, encode, false));
	}

	/**
	 * What a link in a page means: "actiongroup:N" names the home page's category N (returned);
	 * "actionitems:N" offers that category's actions to choose from; tel:, sms:, mailto:, geo: and
	 * market: links open the device's app for them; anything else loads in the web view.
	 */
	public static UrlResult handleUrl(Context context, String url) {
		UrlResult result = new UrlResult();
		// The scheme is lowercased, so "TEL:" matches "tel". A URL without a colon has scheme "",
		// and value is the whole URL because indexOf gives -1 and -1 + 1 = 0.
		String scheme = url.indexOf(':') < 0 ? "" : url.substring(0, url.indexOf(':')).toLowerCase();
		String value = url.substring(url.indexOf(':') + 1);
		if (scheme.equals("actiongroup")) {
			result.type = UrlType.ACTIONGROUP;
			result.value = value;
		} else if (scheme.equals("actionitems")) {
			// No categories offers nothing. Every category whose id matches opens a chooser.
			// context has to be an Activity here.
			for (Object category : AppConfig.categories == null ? new java.util.ArrayList() : AppConfig.categories) {
				if (String.valueOf(((Category) category).id).equals(value))
					ActionLauncher.showItemChooser((android.app.Activity) context, ((Category) category).items, null);
			}
		} else if (scheme.matches("tel|sms|mailto|geo|market")) {
			// When no app handles the link, startActivity throws and the exception reaches the
			// caller.
			context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
		} else {
			result.loadInWebView = true;
		}
		return result;
	}

	/** The cart (/weshop/order/WsShopCartListSimple). */
	public static CartResponse loadCartList(Context context) throws java.io.IOException, ApiException, org.json.JSONException {
		return new CartResponse(shopOrder(context, "WsShopCartListSimple", ""));
	}

	/** Page pageIndex of pageSize of the user's orders under param (e.g. "FilterType=1"). */
	public static OrderPage fetchMyOrders(Context context, String param, int pageSize, int pageIndex)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new OrderPage(shopOrder(context, "WsOrderList", param + "&PageSize=" + pageSize + "&PageIndex=" + pageIndex));
	}

	/** Discount and postage of count of the sku of shopId sent to the receiver receiverId. */
	public static FreightResult fetchFreight(Context context, long shopId, int count, long receiverId, long skuId)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new FreightResult(shopOrder(context, "WsOrderYunfeiCalculator", "ShopID=" + shopId + "&BuyCount=" + count
				+ "&ReceiverId=" + receiverId + "&SkuId=" + skuId));
	}

	/** Discount and postage of count of the sku sent to the city cityId. */
	public static OrderTotal fetchOrderTotal(Context context, int cityId, int count, long skuId, String cityName)
			throws java.io.IOException, ApiException, org.json.JSONException {
		// cityName is URL-encoded and must not be null.
		return new OrderTotal(shopOrder(context, "WsOrderYunfeiCalculator", "CityID=" + cityId + "&BuyCount=" + count
				+ "&SkuId=" + skuId + "&CityName=" + URLEncoder.encode(cityName)));
	}

	/** The logistics of the order that param names (e.g. "&OID=3"). */
	public static LogisticResult fetchLogisticInfo(Context context, String param)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new LogisticResult(shopOrder(context, "WsOrderLogistic", param));
	}

	private static String shopOrder(Context context, String name, String query) throws java.io.IOException, ApiException {
		return HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/" + name + "."
				+ AppConfig.pageExtension + "?" + query + AppConfig.getCommonParams(context), 0, true, false);
	}

	/** The user's receiver addresses (/weshop/user/WsReceiverList). */
	public static AddressBook loadAddressBook(Context context)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new AddressBook(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Saves the changed receiver address, or deletes it when isDeleted (/weshop/user/WsReceiverEdit). */
	public static ApiResult updateReceiver(Context context, ReceiverInfo r)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ApiResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverEdit."
				+ AppConfig.pageExtension + "?ReceiverId=" + r.id + "&IsDelete=" + r.isDeleted + "&Province=" + r.provinceId
				+ "&City=" + r.cityId + "&District=" + r.districtId + "&postCode=" + URLEncoder.encode(r.postCode)
				+ "&address=" + URLEncoder.encode(r.address) + "&receiverName=" + URLEncoder.encode(r.receiverName)
				+ "&mobileNumber=" + URLEncoder.encode(r.mobileNumber) + "&areaCode=" + URLEncoder.encode(r.areaCode)
				+ "&phoneNumber=" + URLEncoder.encode(r.phoneNumber) + "&phoneExt=" + URLEncoder.encode(r.phoneExt)
				+ "&IsDefault=" + r.isDefault + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** The regions below the region parentId, 1 being the whole country (/weshop/user/WsCityList). */
	public static CityListResponse loadCityList(Context context, int parentId)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new CityListResponse(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsCityList."
				+ AppConfig.pageExtension + "?ParentID=" + parentId + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Page pageIndex of the conversation that param (e.g. "&ToUID=42&ItemId=0") names, newest first (/weshop/user/WsMsgList). */
	public static MessageResponse loadMessages(Context context, String param, int pageSize, int pageIndex)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new MessageResponse(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgList."
				+ AppConfig.pageExtension + "?PageSize=" + pageSize + "&PageIndex=" + pageIndex + param
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Page pageIndex of the user's conversations, latest first (/weshop/user/WsMsgLastList). */
	public static LastMessageResult loadLastMessages(Context context, int pageSize, int pageIndex)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new LastMessageResult(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgLastList."
				+ AppConfig.pageExtension + "?PageSize=" + pageSize + "&PageIndex=" + pageIndex
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Page pageIndex of pageSize of the comments on the goods that param names (e.g. "&ItemID=1&ShopID=1"). */
	public static CommentData fetchComments(Context context, String param, int pageIndex, int pageSize)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new CommentData(shopItem(context, "WsItemCommentList", param + "&PageIndex=" + pageIndex + "&PageSize=" + pageSize));
	}

	/** Comments content on the goods itemId of shopId, as a reply to replyCommentId by replyUserId when not 0. */
	public static CommentSendResult sendComment(Context context, long itemId, String content, long replyCommentId,
			long replyUserId, long shopId, String picIds) throws java.io.IOException, ApiException, org.json.JSONException {
		// content and picIds are URL-encoded and must not be null.
		return new CommentSendResult(shopItem(context, "WsItemCommentAdd", "ItemID=" + itemId + "&ShopID=" + shopId
				+ "&Content=" + URLEncoder.encode(content) + "&ReplyCommentID=" + replyCommentId + "&ReplyUserID="
				+ replyUserId + "&PicIds=" + URLEncoder.encode(picIds)));
	}

	/** Likes the comment commentId. */
	public static ApiResult likeComment(Context context, long commentId)
			throws java.io.IOException, ApiException, org.json.JSONException {
		return new ApiResult(shopItem(context, "WsItemCommentLike", "CommentID=" + commentId));
	}

	private static String shopItem(Context context, String name, String query) throws java.io.IOException, ApiException {
		return HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/" + name + "."
				+ AppConfig.pageExtension + "?" + query + AppConfig.getCommonParams(context), 0, false, false);
	}
}
