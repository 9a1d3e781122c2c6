/*
 * Robolectric tests of the goods page and the screens it leads to. They cover spec and SKU choice,
 * cart and favourites, links, the ad's commodity page, comments, evaluation with photos, and phone
 * login. Each test seeds or changes ContentServer's named data sets and opens an action through
 * ActionLauncher from a bare activity. It clicks views found by id or by the find helpers, then
 * waits on texts, dialogs, toasts and started intents. Data a test breaks on purpose, such as a
 * removed goods entry, is put back in a finally block. Media is a ContentProvider over an
 * in-memory SQLite database, which photo fills for the album screens.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.component.MyBorderTextView;
import cn.ralrotra.client2226678.component.MyGallery;
import server.ContentServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumInfo;
import unnamed.AlbumMediaItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {
	/**
	 * Screen.host is called before the data is read, as open does before it launches.
	 */
	static JSONObject data(String name) {
		Screen.host();
		return ContentServer.start().data(name);
	}

	/**
	 * The action is parsed from relaxed JSON into an ActionItem and launched from a bare Activity.
	 * The started intent is then waited for and its screen opened.
	 */
	static Activity open(String action) throws Exception {
		Screen.host();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActionLauncher.startAction(caller, new ActionItem(new JSONObject(action)), null);
		started(caller);
		return Screen.openNext(caller);
	}

	static Intent started(Activity a) {
		assertTrue(Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
		return shadowOf(a).peekNextStartedActivity();
	}

	/**
	 * A user of 0 logs out; any other id logs that user in.
	 */
	static void login(long user) {
		MyApplication.loggedIn = user != 0;
		MyApplication.userId = user;
	}

	/**
	 * checkedPerformClick throws if the view or an ancestor is not visible, or if the view is
	 * disabled. It returns false when no listener takes the click, which fails the assert. The
	 * waitFor that follows has a condition that is already true.
	 */
	static void click(View view) {
		assertTrue(shadowOf(view).checkedPerformClick());
		Screen.waitFor(() -> true);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static View find(View root, Predicate<View> wanted) {
		// Depth-first. The loop stops at once when root itself matches, so a match is returned
		// before its children are searched. Otherwise the first match among the children, in child
		// order, wins; null means nothing matched.
		for (int i = 0; !wanted.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), wanted);
			if (found != null)
				return found;
		}
		return wanted.test(root) ? root : null;
	}

	static <T> T find(Activity a, Class<T> type) {
		// Searches the whole window from the decor view; type.cast passes null through when
		// nothing matches.
		return type.cast(find(a.getWindow().getDecorView(), type::isInstance));
	}

	static View chip(View page, String text) {
		// Spec chips are MyBorderTextView views, matched by their exact text.
		return find(page, v -> v instanceof MyBorderTextView && ((TextView) v).getText().toString().equals(text));
	}

	static CharSequence[] chooser() {
		// Waits for an alert with a list view, which is how a chooser appears, and returns its
		// items.
		assertTrue(Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}

	static AlertDialog dialog(String message) {
		// The expected text is also the assert's message, so a failure names it. An alert matches
		// when its message contains the text.
		assertTrue(message, Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(message)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Scrolls list to position, lets a frame pass and answers its row. */
	static View row(AbsListView list, int position) {
		// The child index is the position less the first visible one, so position 18 with 15 first
		// visible is child 3.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Opens goods item (action 238) and its specification panel. */
	static WeShopDetailPageView product(int item) throws Exception {
		// Clicking ll_promotion opens the spec panel. The enabled flag turns false once it is
		// open, and callers work with the panel open.
		Activity a = open("{ActionType:238,Title:'Goods',ActionParam:'&ItemID=" + item + "'}");
		WeShopDetailPageView page = find(a, WeShopDetailPageView.class);
		click(page.findViewById(R.id.ll_promotion));
		assertTrue(Screen.waitFor(() -> !WeShopDetailPageView.getEnabledFlag(page)));
		return page;
	}

	// The goods' page: gallery (opening the pictures, sliding on), tags, the spec panel expanded and closed, tabs of parameters, comments and detail.
	@Test
	public void productPage() throws Exception {
		WeShopDetailPageView page = product(1);
		Activity a = WeShopDetailPageView.getActivity(page);
		MyGallery gallery = page.findViewById(R.id.imgGallery);
		assertEquals(3, gallery.getAdapter().getCount());
		// Clicking gallery item 1 starts the picture viewer with all 3 pictures and also selects
		// item 1.
		gallery.performItemClick(null, 1, 1);
		assertEquals(3, shadowOf(a).getNextStartedActivity().getStringArrayExtra("piclist").length);
		assertTrue(Screen.waitFor(() -> gallery.getSelectedItemPosition() == 1));
		assertTrue(Screen.texts(a).contains("Hand-painted") && Screen.texts(a).contains("7-day return"));
		assertTrue(page.findViewById(R.id.rl_info).isShown() && Screen.texts(a).contains("4 cups"));
		assertTrue(Screen.texts(a).toString().contains("fired twice."));
		// The spec tab shows the parameters. The product tab shows the comments and no longer the
		// detail text.
		click(page.findViewById(R.id.btn_spec));
		assertTrue(Screen.texts(a).contains("Material:") && Screen.texts(a).contains("   600 ml"));
		click(page.findViewById(R.id.btn_product));
		assertTrue(Screen.texts(a).contains("Well packed, arrived in two days."));
		assertFalse(Screen.texts(a).toString().contains("fired twice."));
		// A second ll_promotion click closes the panel: the flag is true again and rl_info is
		// hidden.
		click(page.findViewById(R.id.ll_promotion));
		assertTrue(Screen.waitFor(() -> WeShopDetailPageView.getEnabledFlag(page)));
		assertFalse(page.findViewById(R.id.rl_info).isShown());
	}

	/** The threads whose name or running code names what. */
	static long threads(String what) {
		// Matches on the thread name joined with its stack frames. A name such as pool-1-thread-1,
		// from Executors' default thread factory, counts, and so does a running frame such as
		// AutoSlideRunnable.run.
		return Thread.getAllStackTraces().entrySet().stream().filter(t -> (t.getKey().getName() + java.util.Arrays.toString(t.getValue())).contains(what)).count();
	}

	// The goods' page leaves no thread behind: shown again, it counts the cart on a shared pool; closed, its gallery stops sliding.
	@Test
	public void pageLeavesNoThread() throws Exception {
		login(1);
		data("shop-order").put("Cart", new JSONArray("[{CartID:1,SkuId:21,Num:3}]"));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActionLauncher.startAction(caller, new ActionItem(new JSONObject("{ActionType:238,ActionParam:'&ItemID=1'}")), null);
		// The page is built from the started intent by an ActivityController, so the test can
		// pause, resume and finish it itself.
		ActivityController<BaseActivity> shown = Robolectric.buildActivity(BaseActivity.class, started(caller)).setup();
		Activity a = shown.get();
		// Threads are counted before the lifecycle steps. Resuming must not add pool threads, and
		// finishing must end exactly one slider.
		long pools = threads("pool-"), sliders = threads("AutoSlideRunnable.run");
		shown.pause().resume();
		assertEquals(pools, threads("pool-"));
		// The cart badge shows 3, from the seeded cart entry.
		assertTrue(Screen.waitFor(() -> text(a, R.id.txt_buy_button).equals("3")));
		a.finish();
		assertTrue(Screen.waitFor(() -> threads("AutoSlideRunnable.run") == sliders - 1));
	}

	// Two specs choose price, stock and SKU; an unsold pair can't be chosen; the quantity stays within the stock; goods of one spec.
	@Test
	public void skuSelection() throws Exception {
		WeShopDetailPageView page = product(1);
		Activity a = WeShopDetailPageView.getActivity(page);
		// Before any choice the page reads ¥158.00 with stock 2, and Blue cannot be picked.
		assertEquals("¥158.00 库存2件", text(a, R.id.txt_price) + " " + text(a, R.id.txt_stock));
		assertFalse(chip(page, "Blue").isEnabled());
		click(chip(page, "4 cups"));
		// With 4 cups and Blue chosen, 6 cups is disabled and SKU 13 is selected.
		click(chip(page, "Blue"));
		assertFalse(chip(page, "6 cups").isEnabled());
		assertEquals(13, WeShopDetailPageView.getSelectedSkuId(page));
		// Nine presses on the range's child 2 leave the quantity at the stock of 7, and ¥896.00 is
		// 7 × 128.
		for (int i = 0; i < 9; i++)
			click(((ViewGroup) page.findViewById(R.id.quantityRange)).getChildAt(2));
		assertEquals("¥896.00 库存7件", text(a, R.id.txt_price) + " " + text(a, R.id.txt_stock));
		// White with 4 cups has stock 5, so the quantity drops to 5 and the price reads ¥640.00,
		// which is 5 × 128.
		click(chip(page, "White"));
		assertEquals("¥640.00 库存5件 5", text(a, R.id.txt_price) + " " + text(a, R.id.txt_stock) + " "
				+ WeShopDetailPageView.getQuantityRange(page).getValue());
		// Clicking the chosen chip again clears it and leaves no SKU, shown as -1.
		click(chip(page, "White"));
		assertEquals(-1, WeShopDetailPageView.getSelectedSkuId(page));
		// Goods 2 has one spec: it shows stock 40 and no first spec row.
		page = product(2);
		assertEquals("库存40件", text(WeShopDetailPageView.getActivity(page), R.id.txt_stock));
		assertFalse(page.findViewById(R.id.spec_control1).isShown());
	}

	// Buy now: action 230 asks /action/Result, whose type-220 answer opens the order confirmation.
	@Test
	public void buyNow() throws Exception {
		login(1);
		WeShopDetailPageView page = product(1);
		Activity a = WeShopDetailPageView.getActivity(page);
		// The buy button starts a screen with a WsOrderInfo extra. That screen holds the order
		// submit view, with the goods and the spec White, 6 cups.
		click(page.findViewById(R.id.txt_favorite_button));
		assertNotNull(started(a).getSerializableExtra("WsOrderInfo"));
		Activity order = Screen.openNext(a);
		assertNotNull(find(order, WeShopOrderSubmitView.class));
		assertTrue(Screen.texts(order).contains("Porcelain tea set") && Screen.texts(order).contains("White, 6 cups"));
	}

	// Adding to the cart shows the cart's count; an add beyond the stock shows the server's refusal.
	@Test
	public void addToCart() throws Exception {
		login(1);
		// A cart entry of 3 of SKU 21 gives the badge 3. One press raises the quantity, so the add
		// makes 3 + 2 = 5. A second add is refused by the server with a stock toast.
		data("shop-order").put("Cart", new JSONArray("[{CartID:1,SkuId:21,Num:3}]"));
		WeShopDetailPageView page = product(1);
		Activity a = WeShopDetailPageView.getActivity(page);
		assertTrue(Screen.waitFor(() -> text(a, R.id.txt_buy_button).equals("3")));
		click(((ViewGroup) page.findViewById(R.id.quantityRange)).getChildAt(2));
		click(page.findViewById(R.id.txt_cart_button));
		assertTrue(Screen.waitFor(() -> a.findViewById(R.id.txt_buy_button).isShown() && text(a, R.id.txt_buy_button).equals("5")));
		click(page.findViewById(R.id.txt_cart_button));
		assertTrue(Screen.waitFor(() -> "Only 2 left in stock".equals(ShadowToast.getTextOfLatestToast())));
	}

	// Favourite added and removed; a refused add or removal shows the server's message and leaves the goods' count as it was.
	@Test
	public void favourite() throws Exception {
		login(1);
		// User 1's favourites are cleared first, so the add starts from none.
		JSONArray favorites = data("launcher").getJSONArray("Favorites");
		for (int i = favorites.length() - 1; i >= 0; i--)
			if (favorites.getJSONObject(i).getLong("UserID") == 1)
				favorites.remove(i);
		WeShopDetailPageView page = product(1);
		ImageView icon = page.findViewById(R.id.img_favorite);
		int count = WeShopDetailPageView.getItemInfo(page).goods.favoriteCount;
		// Goods 1 is taken out of the server's Items so the add is refused with No goods 1. It is
		// put back in finally, and the favourite count shown must not change.
		JSONObject items = data("launcher").getJSONObject("Items"), goods = (JSONObject) items.remove("1");
		try {
			click(page.findViewById(R.id.ll_cart));
			dialog("No goods 1");
		} finally {
			items.put("1", goods);
		}
		assertEquals(count, WeShopDetailPageView.getItemInfo(page).goods.favoriteCount);
		// The real add turns the icon to favoriteselected and stores one favourite.
		click(page.findViewById(R.id.ll_cart));
		assertTrue(Screen.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.favoriteselected));
		assertEquals(1, favorites.length());
		// The stored favourite is taken away behind the page's back, so the removal is refused and
		// the count stays one above the start.
		JSONObject kept = (JSONObject) favorites.remove(0);
		click(page.findViewById(R.id.ll_cart));
		dialog("The goods are not among your favourites");
		assertEquals(count + 1, WeShopDetailPageView.getItemInfo(page).goods.favoriteCount);
		// With the entry back, the removal succeeds: the icon is favorite and no favourites
		// remain.
		favorites.put(kept);
		click(page.findViewById(R.id.ll_cart));
		assertTrue(Screen.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.favorite));
		assertEquals(0, favorites.length());
	}

	// The links: coupons, guarantee, contact (third recommendation), other goods; service and coupons of a shop with a status.
	@Test
	public void links() throws Exception {
		login(1);
		WeShopDetailPageView page = product(1);
		Activity a = WeShopDetailPageView.getActivity(page);
		click(page.findViewById(R.id.ll_shopdetails_distribution));
		// The coupon chooser's second item is the 10% offer.
		assertTrue(chooser()[1].toString().startsWith("10% off tea sets"));
		click(page.findViewById(R.id.ll_quick_distribution));
		assertEquals(201, ((ActionItem) started(a).getSerializableExtra("ActionItem")).actionId);
		// getNextStartedActivity takes the intent just checked off the queue, so the next started
		// sees the following start.
		shadowOf(a).getNextStartedActivity();
		click(page.findViewById(R.id.item3));
		// item3 starts a screen with a Message extra.
		assertNotNull(started(a).getSerializableExtra("Message"));
		shadowOf(a).getNextStartedActivity();
		click(page.findViewById(R.id.item1));
		// item1 opens Spring green tea. That page's status link carries &ToUID=1002&ItemId=2, and
		// its ll_instantly offers coupons.
		assertTrue(started(a).getStringExtra("ItemInfo").contains("Spring green tea"));
		Activity tea = Screen.openNext(a);
		click(tea.findViewById(R.id.txt_goods_status));
		assertEquals("&ToUID=1002&ItemId=2", started(tea).getStringExtra("ActionParam"));
		click(tea.findViewById(R.id.ll_instantly));
		assertTrue(chooser()[0].toString().startsWith("5 off orders"));
	}

	static String html(WebView web) {
		// Empty when nothing has been loaded yet, so the contains checks simply keep waiting.
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	// The commodity page the ad link opens: load, refresh, a failed status, the error dialog's retry and finish.
	@Test
	public void commodityPage() throws Exception {
		WeShopDetailPageView product = product(1);
		// The share button opens the commodity page, whose WebView is the first child of
		// CommodityDetailPageView.
		click(product.findViewById(R.id.txt_share));
		started(WeShopDetailPageView.getActivity(product));
		Activity a = Screen.openNext(WeShopDetailPageView.getActivity(product));
		WebView web = (WebView) find(a, CommodityDetailPageView.class).getChildAt(0);
		assertTrue(Screen.waitFor(() -> html(web).contains("New goods arrive this week")));
		JSONArray pages = data("content").getJSONArray("Pages");
		JSONObject entry = null;
		// The loop keeps the last page whose ActionID is 203.
		for (int i = 0; i < pages.length(); i++)
			entry = pages.getJSONObject(i).getInt("ActionID") == 203 ? pages.getJSONObject(i) : entry;
		JSONObject info = entry.getJSONObject("PageInfo");
		// The Html is kept in old so finally can restore it after the changes below.
		String old = info.getString("Html");
		try {
			info.put("Html", old + "<p>Sold out</p>");
			click(a.findViewById(R.id.base_refresh));
			assertTrue(Screen.waitFor(() -> html(web).contains("Sold out")));
			// With ActionID 0 no page 203 is found, which shows as No such page in the tip.
			entry.put("ActionID", 0);
			click(a.findViewById(R.id.base_refresh));
			assertTrue(Screen.waitFor(() -> "No such page".equals(text(a, R.id.base_tip))));
			// A null PageInfo makes the server answer 500 in an error dialog. The positive button
			// retries after PageInfo is back, loading the html without Sold out.
			entry.put("ActionID", 203).put("PageInfo", JSONObject.NULL);
			click(a.findViewById(R.id.base_refresh));
			AlertDialog error = dialog("500");
			entry.put("PageInfo", info.put("Html", old));
			click(error.getButton(DialogInterface.BUTTON_POSITIVE));
			assertTrue(Screen.waitFor(() -> !html(web).contains("Sold out")));
			// PageInfo is null again, and this time the negative button finishes the activity.
			entry.put("PageInfo", JSONObject.NULL);
			click(a.findViewById(R.id.base_refresh));
			click(dialog("500").getButton(DialogInterface.BUTTON_NEGATIVE));
			assertTrue(a.isFinishing());
		} finally {
			// Restores ActionID and the earlier Html, whichever step failed.
			entry.put("ActionID", 203).put("PageInfo", info.put("Html", old));
		}
	}

	// A goods' comments (action 250): a comment's image, a like, the next page on scrolling, a reply, a new comment, an empty one refused.
	@Test
	public void comments() throws Exception {
		login(1);
		JSONArray all = new JSONArray();
		// IDs run from 7023 down to 7001, so the first entry is 7023, and only that one carries an
		// image.
		for (int i = 23; i > 0; i--)
			all.put(new JSONObject().put("CommentID", 7000 + i).put("UserID", 2).put("UserName", "Han Meimei").put("Time", "2024-06-01")
					.put("Content", "Comment " + i).put("Avatar", "").put("Images", new JSONArray(i < 23 ? "[]" : "[{Url:'home_photo.png',SourceID:'home_photo.png'}]")));
		JSONObject goods = new JSONObject().put("Title", "Tea cups").put("Goods", new JSONObject()).put("Properties", new JSONObject().put("Items", all));
		data("launcher").getJSONObject("Items").put("7", goods);
		Activity a = open("{ActionType:250,Title:'Comments',ActionParam:'&ItemID=7&ShopID=1'}");
		android.widget.ListView list = a.findViewById(R.id.commentList);
		// The first page holds 20 of the 23 comments.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20));
		// The single image of row 0 opens a viewer with its SourceID.
		click(((LayoutImageView) row(list, 0).findViewById(R.id.comment_item_image_grid)).getOnlyOneIv());
		assertEquals("home_photo.png", started(a).getStringExtra("SourceID"));
		// Liking row 0 stores Likes on comment 7023 and takes it off the list, leaving 19.
		click(row(list, 0).findViewById(R.id.comment_item_count));
		assertTrue(Screen.waitFor(() -> all.optJSONObject(0).has("Likes")));
		row(list, 0);
		assertEquals(19, list.getAdapter().getCount());
		// Scrolling to 18 loads the rest: 19 + 3 = 22.
		row(list, 18);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 22));
		// The reply badge on row 0, now comment 7022, fills the edit with @ and the author's name.
		// Sending adds the reply, making 23 rows, and clears the edit.
		click(row(list, 0).findViewById(R.id.department_item_badge));
		TextView edit = a.findViewById(R.id.editText);
		assertEquals("@Han Meimei:", edit.getText().toString());
		edit.append("Thanks");
		click(a.findViewById(R.id.sendButton));
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 23 && edit.getText().length() == 0));
		// The server puts the new comment first in Items, pointing at 7022.
		assertEquals(7022, goods.getJSONObject("Properties").getJSONArray("Items").getJSONObject(0).getLong("ReplyCommentID"));
		edit.setText("Nice cups");
		click(a.findViewById(R.id.sendButton));
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 24));
		// A plain new comment shows first in the list.
		assertEquals("Nice cups", ((TextView) row(list, 0).findViewById(R.id.comment_item_title)).getText().toString());
		// Sending an empty edit is refused with a dialog.
		click(a.findViewById(R.id.sendButton));
		dialog("Please write your comment first");
	}

	/** The device's media store: photos in albums (buckets), a thumbnail each, their files in the app's files folder. */
	public static class Media extends ContentProvider {
		/**
		 * Made in onCreate as an in-memory database. Tests can change it directly, as dropping the
		 * thumbnails table shows.
		 */
		SQLiteDatabase db;

		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			// Images default to the Pictures bucket; photo sets the bucket it wants.
			db.execSQL("create table images (_id integer primary key, _data text, bucket_display_name text default 'Pictures', mime_type text,"
					+ " _display_name text, date_added integer, date_modified integer, is_pending integer)");
			db.execSQL("create table thumbnails (_id integer primary key, kind integer, _data text, image_id integer)");
			return true;
		}

		/**
		 * An image's bytes live in id.jpg in the app's files folder, for example 3.jpg for id 3.
		 */
		File file(long id) {
			return new File(getContext().getFilesDir(), id + ".jpg");
		}

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Any path naming thumbnails reads the thumbnails table and every other path reads
			// images; grouping and having are null.
			return db.query(uri.getPath().contains("thumbnails") ? "thumbnails" : "images", columns, where, args, null, null, order);
		}

		public Uri insert(Uri uri, ContentValues values) {
			// After the row is inserted, its _data is set to the file path and a kind 1 thumbnail
			// row points at the same file, so image and thumbnail share one file.
			long id = db.insert("images", null, values);
			db.execSQL("update images set _data = ? where _id = ?", new Object[] { file(id).getPath(), id });
			db.execSQL("insert into thumbnails (kind, _data, image_id) values (1, ?, ?)", new Object[] { file(id).getPath(), id });
			Uri image = ContentUris.withAppendedId(uri, id);
			// The shadow resolver sends whatever is opened for output on the new uri into that
			// file.
			shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, () -> {
				try {
					return new FileOutputStream(file(id));
				} catch (FileNotFoundException e) {
					throw new UncheckedIOException(e);
				}
			});
			return image;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			// Only the id at the end of the uri selects the row; where and args are not used.
			return db.update("images", values, "_id = " + ContentUris.parseId(uri), null);
		}

		public int delete(Uri uri, String where, String[] args) {
			return db.delete("images", "_id = " + ContentUris.parseId(uri), null);
		}

		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the image's file in the mode given, found by the uri's id.
			return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
		}

		public String getType(Uri uri) {
			// Every uri reports image/jpeg, whatever mime_type was stored.
			return "image/jpeg";
		}
	}

	static void write(String file, String picture) throws Exception {
		// Copies a picture from the server/img resources on the classpath into file.
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(ShopProductTest.class.getClassLoader().getResourceAsStream("server/img/" + picture).readAllBytes());
		}
	}

	/** Puts picture into album bucket of the media store. */
	static void photo(String bucket, String picture) throws Exception {
		ContentValues values = new ContentValues();
		values.put("bucket_display_name", bucket);
		values.put("mime_type", "image/png");
		// The photo is inserted with its bucket and a png type. Its bytes go to files/id.jpg, the
		// same file Media gives for that id.
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		write(RuntimeEnvironment.getApplication().getFilesDir() + "/" + ContentUris.parseId(uri) + ".jpg", picture);
	}

	// Evaluating a shipped order: text, photos picked in two albums and taken with the camera, their upload, and the submit.
	@Test
	public void evaluation() throws Exception {
		login(1);
		// The provider is registered under media, the authority of MediaStore's uris.
		Robolectric.setupContentProvider(Media.class, "media");
		photo("Camera", "home_photo.png");
		photo("Camera", "content_photo_1.png");
		photo("Trips", "content_photo_2.png");
		// A shipped order (status 3) of shop 1 is added with the next id. The Pics count is kept
		// so the new uploads can be found.
		long id = data("shop-order").getLong("NextID") + 1;
		JSONObject order = new JSONObject("{ShopID:1,Status:3,Created:'2024-06-01 10:00:00',Items:[{SkuId:21,Num:1}],ReceiverID:1}").put("OrderID", id);
		data("shop-order").put("NextID", id).getJSONArray("Orders").put(order);
		JSONArray pics = data("shop-product").getJSONArray("Pics");
		int uploaded = pics.length();
		Activity a = open("{ActionType:234,Title:'Evaluate',ActionParam:'OID=" + id + "'}");
		((TextView) a.findViewById(R.id.contentEdit)).setText("Fresh and well packed");
		// The counter reads 119 after the 21 characters typed, so 140 in all.
		assertEquals("还可以输入119字", text(a, R.id.countView));
		click(a.findViewById(R.id.addImageView));
		Intent picker = started(a);
		Activity album = Screen.openNext(a);
		AbsListView grid = album.findViewById(R.id.album_grid);
		// Position 1 of the first album is picked.
		click(row(grid, 1).findViewById(R.id.image_thumb));
		// External storage is set mounted just before the click at position 0. That click starts
		// an intent with an EXTRA_OUTPUT uri, which the test fills with a picture before returning
		// RESULT_OK.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(row(grid, 0).findViewById(R.id.image_thumb));
		write(((Uri) started(album).getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), "home_red_128x128.png");
		shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK, null);
		// Two of nine are now chosen: the pick and the taken photo.
		assertTrue(Screen.waitFor(() -> "2/9".equals(text(album, R.id.album_count))));
		click(album.findViewById(R.id.album_back));
		AbsListView covers = album.findViewById(R.id.album_cover_grid);
		// Back shows the album covers; cover 2 is Trips with its one photo, and a pick there makes
		// three.
		assertEquals("Trips(1)", ((TextView) row(covers, 2).findViewById(R.id.album_cover_image_text)).getText().toString());
		click(row(covers, 2));
		click(row((AbsListView) album.findViewById(R.id.album_grid), 1).findViewById(R.id.image_thumb));
		assertEquals("3/9", text(album, R.id.album_count));
		click(album.findViewById(R.id.album_confirm));
		assertTrue(album.isFinishing());
		// The album's result goes back to the evaluation, which uploads the three photos. Each new
		// Pics entry must have a positive Size, and each shown item must reach progress 100.
		shadowOf(a).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		AbsListView shown = a.findViewById(R.id.evaluation_image_grid);
		assertTrue(Screen.waitFor(() -> pics.length() == uploaded + 3 && IntStream.range(0, 3).allMatch(i -> ((AlbumMediaItem) shown.getItemAtPosition(i)).progress == 100)));
		for (int i = uploaded; i < pics.length(); i++)
			assertTrue(pics.getJSONObject(i).getInt("Size") > 0);
		// Submit stores the text and three comma-separated PicIds on the order.
		click(a.findViewById(R.id.submitView));
		assertTrue(Screen.waitFor(() -> a.isFinishing()));
		assertEquals("Fresh and well packed", order.getJSONObject("Evaluation").getString("Message"));
		assertEquals(3, order.getJSONObject("Evaluation").getString("PicIds").split(",").length);
	}

	// Evaluating on a device whose media store gives no thumbnails: the camera's album is still offered.
	@Test
	public void evaluationWithoutThumbnails() throws Exception {
		login(1);
		Media media = Robolectric.setupContentProvider(Media.class, "media");
		photo("Camera", "home_photo.png");
		photo("Trips", "content_photo_2.png");
		// With the thumbnails table dropped, queries on it fail; the album cover offered must
		// still be Camera.
		media.db.execSQL("drop table thumbnails");
		Activity a = open("{ActionType:234,Title:'Evaluate',ActionParam:'OID=1'}");
		click(a.findViewById(R.id.addImageView));
		assertEquals("Camera", ((AlbumInfo) started(a).getSerializableExtra("CoverInfo")).name);
	}

	// Photos for an evaluation: a camera that saves no photo closes the saving dialog; an upload leaves no idle thread behind.
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void albumCameraAndUpload() throws Exception {
		login(1);
		Robolectric.setupContentProvider(Media.class, "media");
		photo("Camera", "home_photo.png");
		Activity a = open("{ActionType:234,Title:'Evaluate',ActionParam:'OID=1'}");
		click(a.findViewById(R.id.addImageView));
		Intent picker = started(a);
		Activity album = Screen.openNext(a);
		// The capture returns OK without any file written, and the saving dialog must still close.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(row((AbsListView) album.findViewById(R.id.album_grid), 0).findViewById(R.id.image_thumb));
		shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(Screen.waitFor(() -> !WeShopAlbumView.getProgressDialog(find(album, WeShopAlbumView.class)).isShowing()));
		click(row((AbsListView) album.findViewById(R.id.album_grid), 1).findViewById(R.id.image_thumb));
		click(album.findViewById(R.id.album_confirm));
		// Pool threads are counted before the result reaches the evaluation; the upload must not
		// leave one more behind.
		long pools = threads("pool-");
		shadowOf(a).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		assertEquals(pools, threads("pool-"));
		AbsListView shown = a.findViewById(R.id.evaluation_image_grid);
		assertTrue(Screen.waitFor(() -> ((AlbumMediaItem) shown.getItemAtPosition(0)).progress == 100));
	}

	// Evaluation refused: a device without albums, and an order (awaiting payment) the server has not shipped.
	@Test
	public void evaluationRefused() throws Exception {
		login(1);
		// No Media provider is set up here, so adding photos gives the no_album dialog. Order 1 is
		// not shipped, so submit is refused and the screen stays open.
		Activity a = open("{ActionType:234,Title:'Evaluate',ActionParam:'OID=1'}");
		click(a.findViewById(R.id.addImageView));
		dialog(a.getString(R.string.no_album));
		click(a.findViewById(R.id.submitView));
		dialog("The order has not been shipped");
		assertFalse(a.isFinishing());
	}

	// Phone login from goods: wrong numbers refused (here and by the server), the code sent after the countdown, a wrong code refused, the login and the page's login check.
	@Test
	public void login() throws Exception {
		login(0);
		// Logged out, with an empty session id and no server sessions.
		MyApplication.sessionId = "";
		JSONObject data = data("shop-product").put("Sessions", new JSONObject());
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActionLauncher.startAction(caller, new ActionItem(new JSONObject("{ActionType:238,ActionParam:'&ItemID=1'}")), null);
		ActivityController<BaseActivity> shown = Robolectric.buildActivity(BaseActivity.class, started(caller)).setup();
		Activity a = shown.get();
		// The page asks for login at once; ll_cart then opens the login screen.
		dialog("Please log in");
		click(a.findViewById(R.id.ll_cart));
		Activity login = Screen.openNext(a);
		((TextView) login.findViewById(R.id.accountEdit)).setText("1380000");
		// Seven digits are refused on the device with a toast.
		click(login.findViewById(R.id.loginButton));
		assertEquals(login.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
		((TextView) login.findViewById(R.id.accountEdit)).setText("23800001111");
		click(login.findViewById(R.id.loginButton));
		// 23800001111 passes that check but the server refuses it, and the button stays disabled
		// for the countdown.
		dialog("23800001111 is not a mobile number");
		assertFalse(login.findViewById(R.id.loginButton).isEnabled());
		// Idling 61 seconds lets the countdown run out and the label return to send_code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(login.getString(R.string.send_code), text(login, R.id.loginButton));
		((TextView) login.findViewById(R.id.accountEdit)).setText("13800001111");
		click(login.findViewById(R.id.loginButton));
		// The server records a code for the number under Codes. The wrong code x is refused, and
		// the stored code logs in as Li Lei.
		assertTrue(Screen.waitFor(() -> data.optJSONObject("Codes").has("13800001111")));
		((TextView) login.findViewById(R.id.passwordEdit)).setText("x");
		click(login.findViewById(R.id.forgetButton));
		dialog("Wrong code for 13800001111");
		((TextView) login.findViewById(R.id.passwordEdit)).setText(data.getJSONObject("Codes").getString("13800001111"));
		click(login.findViewById(R.id.forgetButton));
		dialog("Welcome, Li Lei");
		// Pausing and resuming the page lets its login check see user 1.
		shown.pause().resume();
		assertTrue(Screen.waitFor(() -> MyApplication.loggedIn && MyApplication.userId == 1));
	}

	/** Opens the comments (action 250) of goods 7, given 23 comments of another user, and waits for their first page. */
	static android.widget.ListView comments23() throws Exception {
		JSONArray all = new JSONArray();
		// IDs run from 7123 down to 7101, with no images and all by user 2.
		for (int i = 23; i > 0; i--)
			all.put(new JSONObject().put("CommentID", 7100 + i).put("UserID", 2).put("UserName", "Han Meimei").put("Time", "2024-06-01")
					.put("Content", "Comment " + i).put("Avatar", "").put("Images", new JSONArray()));
		data("launcher").getJSONObject("Items").put("7", new JSONObject().put("Title", "Tea cups").put("Goods", new JSONObject())
				.put("Properties", new JSONObject().put("Items", all)));
		Activity a = open("{ActionType:250,Title:'Comments',ActionParam:'&ItemID=7&ShopID=1'}");
		android.widget.ListView list = a.findViewById(R.id.commentList);
		// The first page holds 20 of the 23 comments.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20));
		return list;
	}

	// A like answered after its row has scrolled off screen still takes the comment away.
	@Test
	public void commentLikedOffScreen() throws Exception {
		login(1);
		android.widget.ListView list = comments23();
		// The like listener is taken from row 0 while the row is shown. It is called only after
		// scrolling to 18 has loaded the last 3, and it must still remove the comment, taking 23
		// to 22.
		View.OnClickListener like = shadowOf((View) row(list, 0).findViewById(R.id.comment_item_count)).getOnClickListener();
		row(list, 18);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 23));
		like.onClick(null);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 22));
	}

	// Two likes on the goods' page, the second answered after the first comment has gone: both comments go.
	@Test
	public void detailCommentsLiked() throws Exception {
		login(1);
		WeShopDetailPageView page = product(1);
		click(page.findViewById(R.id.btn_product));
		android.widget.ListView list = page.findViewById(R.id.list);
		// The second row's listener is kept before the first like. Once the first comment is gone
		// and one row is left, the kept listener is called and the list must empty.
		View.OnClickListener second = shadowOf((View) list.getChildAt(1).findViewById(R.id.comment_item_count)).getOnClickListener();
		click(list.getChildAt(0).findViewById(R.id.comment_item_count));
		assertTrue(Screen.waitFor(() -> row(list, 0) != null && list.getChildCount() == 1));
		second.onClick(null);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 0));
	}

	// A comment page the server refuses is told, and the list is free to load again.
	@Test
	public void commentPageRefused() throws Exception {
		login(1);
		android.widget.ListView list = comments23();
		// Goods 7 is removed so the next page is refused with No goods 7. It is restored in
		// finally, and the list must not be left loading.
		JSONObject items = data("launcher").getJSONObject("Items"), goods = (JSONObject) items.remove("7");
		try {
			row(list, 18);
			dialog("No goods 7");
		} finally {
			items.put("7", goods);
		}
		assertFalse(WeShopCommentListView.isLoading(find((Activity) list.getContext(), WeShopCommentListView.class)));
	}

	// Phone login while the server fails: its error is shown.
	@Test
	public void loginServerError() throws Exception {
		login(0);
		JSONObject data = data("shop-product");
		// Taking Codes away makes the server fail with 500; it is put back in finally.
		Object codes = data.remove("Codes");
		try {
			Intent in = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
					.putExtra("ActionItem", new ActionItem(new JSONObject("{ActionType:200001}")));
			// The login screen, action 200001, is built straight from an intent carrying the
			// ActionItem.
			Activity login = Robolectric.buildActivity(BaseActivity.class, in).setup().get();
			((TextView) login.findViewById(R.id.accountEdit)).setText("13800001111");
			((TextView) login.findViewById(R.id.passwordEdit)).setText("123456");
			click(login.findViewById(R.id.forgetButton));
			dialog("500");
		} finally {
			data.put("Codes", codes);
		}
	}
}
