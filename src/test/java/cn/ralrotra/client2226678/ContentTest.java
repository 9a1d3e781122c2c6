/*
 * Drives the app's content screens end to end under Robolectric against the server that
 * ContentServer provides. Each test opens a screen from an action in the server's home data, then
 * presses its controls or calls its web view callbacks directly, and checks the HTML loaded, the
 * intents started and the dialogs shown. The helpers share one flow: action finds an ActionItem,
 * open starts it from a bare BaseActivity and builds the activity it launched, and with edits the
 * server's live JSON for one step, then restores it. Screen.waitFor is used wherever a screen
 * fills in only after the call that triggers it.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import cn.ralrotra.client2226678.view.ContentShowView;
import cn.ralrotra.client2226678.view.InnerWebView;
import cn.ralrotra.client2226678.view.WeiboDetailPageView;
import server.ContentServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ImageUrlBuilder;
import unnamed.LoadingDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * Prefix of the server's web page URL; tests append a page ID, so WEB + 2 is the URL the
	 * article and browser screens are expected to use for page 2.
	 */
	static final String WEB = "http://127.0.0.1:18226/content/WebPage.ashx?ID=";

	/** Action actionId of category zid, as the server's home data gives it. */
	static ActionItem action(int zid, int actionId) throws Exception {
		// The server is hosted before fetchCategory runs, so the category request has something to
		// answer it.
		Screen.host();
		for (Object item : ImageUrlBuilder.fetchCategory(RuntimeEnvironment.getApplication(), zid, false, false).items)
			if (((ActionItem) item).actionId == actionId)
				return (ActionItem) item;
		// When no item carries actionId, the test fails with that actionId as its message.
		throw new AssertionError(actionId);
	}

	/** Starts action from a screen of the app and opens what it starts. */
	static Activity open(ActionItem action) {
		// A bare BaseActivity gives startAction a real activity to launch from.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.startAction(from, action, null);
		return openNext(from);
	}

	static Activity openNext(Activity from) {
		// Peeking waits until an intent is queued without taking it, which leaves it for
		// Screen.openNext to consume.
		Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Screen.openNext(from);
	}

	/** Opens what from started, resolved as the system does, for screens without text. */
	static Activity start(Activity from) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so a later call sees the
		// intent started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The package manager resolves the intent the way the system would, which also covers
		// intents that name no class; the resolved class name is then loaded by reflection and
		// built with that intent.
		String type = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup().get();
	}

	static <T> T view(Activity activity, Class<T> type) {
		// Content screens keep their main view as the first child of contentLayout; the cast
		// throws ClassCastException for any other type, so the call also checks the view's type.
		return type.cast(((BaseActivity) activity).contentLayout.getChildAt(0));
	}

	static String html(WebView web) {
		// Only data passed to loadDataWithBaseURL is read; if the view has loaded nothing that
		// way, the shadow returns null and this throws, which is why post first waits for a
		// non-null value.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	static JSONObject page(int actionId) throws Exception {
		JSONArray pages = ContentServer.start().data("content").getJSONArray("Pages");
		// The loop has no bound: an actionId missing from Pages ends with the JSONException that
		// getJSONObject throws past the end of the array.
		for (int i = 0; ; i++)
			if (pages.getJSONObject(i).getInt("ActionID") == actionId)
				return pages.getJSONObject(i);
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs step while the server's data holds value (null: none) under key, then puts back the old one. */
	static void with(JSONObject data, String key, Object value, Step step) throws Exception {
		// opt returns null for an absent key, and org.json's put with null removes the key, so a
		// key that was absent before is absent again afterwards.
		Object old = data.opt(key);
		data.put(key, value);
		try {
			step.run();
		} finally {
			// Restoring in finally keeps the server data from staying changed even when an
			// assertion inside the step fails.
			data.put(key, old);
		}
	}

	static AlertDialog dialog() {
		// Any LoadingDialog is skipped, so the caller gets the dialog that carries a message,
		// items or buttons.
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static RoboMenu menu(Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		// onPrepareOptionsMenu fills the menu with the items the activity offers right now, so
		// titles follow current state, such as the switched reader settings.
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	static void choose(Activity activity, int title) {
		// Items are found by their localized title, so this throws when the current menu does not
		// show that title.
		menu(activity).findMenuItem(activity.getString(title)).click();
	}

	@Test // An article: its pages in turn, back and forward, refresh, share, open in the browser.
	public void article() throws Exception {
		Activity activity = open(action(2, 201));
		WebView web = view(activity, ContentShowView.class).webView;
		assertTrue(html(web).contains("We are a small shop"));
		// Calling the client with nextpage: acts as the page's link to its next part.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nextpage:");
		assertTrue(Screen.waitFor(() -> html(web).contains("one van")));
		activity.findViewById(R.id.content_back).performClick();
		assertTrue(html(web).contains("We are a small shop"));
		activity.findViewById(R.id.content_forward).performClick();
		assertTrue(html(web).contains("one van"));
		// The page list is copied before its second entry is replaced, so the original array stays
		// intact for the restore; refresh must then fetch again to show Two vans.
		with(page(201), "Pages", new JSONArray(page(201).getJSONArray("Pages").toString()).put(1, "Two vans now"), () -> {
			activity.findViewById(R.id.content_refresh).performClick();
			assertTrue(Screen.waitFor(() -> html(web).contains("Two vans")));
		});
		activity.findViewById(R.id.content_share).performClick();
		Intent send = shadowOf(start(activity)).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must hold the title, a newline and the page URL, here About us and WEB +
		// 2.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("About us\n" + WEB + 2));
		choose(activity, R.string.openbrowseropen_lable);
		Intent browse = shadowOf(activity).getNextStartedActivity();
		// Action and data are joined into one string, so a single assertEquals checks both.
		assertEquals(Intent.ACTION_VIEW + WEB + 2, browse.getAction() + browse.getData());
	}

	@Test // A post: its HTML, its two lists a page at a time, update and a failed load's retry.
	public void post() throws Exception {
		Activity activity = open(action(2, 203));
		WebView web = activity.findViewById(R.id.weibo_web);
		assertTrue(Screen.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && html(web).contains("New goods arrive")));
		ListView list = activity.findViewById(R.id.weibo_list);
		// The first tab lists 2 items; the comments tab loads 5, and clicking position 4, the last
		// row, brings one more for 6 in all.
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 2));
		TextView comments = activity.findViewById(R.id.weibo_second_tab);
		assertEquals("Comments 6", comments.getText().toString());
		comments.performClick();
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 5));
		list.performItemClick(null, 4, 4);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 6));
		JSONObject info = page(203).getJSONObject("PageInfo");
		// The nested with calls change Html and remove PageInfo, so the refresh fails first;
		// PageInfo is put back before the retry so that the retry succeeds and shows Sold out. The
		// outer restore then puts the original Html back.
		with(info, "Html", "Sold out", () -> with(page(203), "PageInfo", null, () -> {
			activity.findViewById(R.id.base_refresh).performClick();
			AlertDialog error = dialog();
			page(203).put("PageInfo", info);
			error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(Screen.waitFor(() -> html(web).contains("Sold out")));
		}));
	}

	@Test // A person's page: the person, counts and actions that open their pages, photos, feed items with a quote's image.
	public void person() throws Exception {
		Activity activity = open(action(2, 204));
		// The header, the counts and both action labels must all appear once the person's data is
		// in.
		assertTrue(Screen.waitFor(() -> Screen.texts(activity).containsAll(Arrays.asList("Lin Mei", "Buyer", "12", "Posts", "Web page", "Voice note"))));
		activity.findViewById(R.id.person_first_stat).performClick();
		assertTrue(view(openNext(activity), Object.class) instanceof WeiboDetailPageView);
		activity.findViewById(R.id.person_action).performClick();
		assertEquals(WEB + 2, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.person_photos_more).performClick();
		assertEquals(ImageViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		ListView photos = activity.findViewById(R.id.person_photos);
		// Row 1 is built directly from the adapter, which does not need the list to be laid out.
		View quoted = photos.getAdapter().getView(1, null, photos);
		assertTrue(Screen.texts(quoted).containsAll(Arrays.asList("Our story so far", "Sunday")));
		quoted.findViewById(R.id.feedback_inbox_item_quote_image).performClick();
		Activity image = start(activity);
		ImageView shown = image.findViewById(R.id.imageView1);
		assertTrue(Screen.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 96));
		image.findViewById(R.id.ImageButton01).performClick();
		// The viewer's button must start another screen carrying the image's SourceID and finish
		// itself.
		assertEquals("content_photo_2.png", shadowOf(image).getNextStartedActivity().getStringExtra("SourceID"));
		assertTrue(image.isFinishing());
		quoted.performClick();
		assertTrue(view(openNext(activity), Object.class) instanceof ContentShowView);
	}

	@Test // The in-app browser: the page, its title and visit, links, back, forward, reload, a file picked for the page.
	public void browser() throws Exception {
		Activity activity = open(action(6, 605));
		InnerWebView view = view(activity, InnerWebView.class);
		WebView web = view.webView;
		assertEquals(WEB + 2, shadowOf(web).getLastLoadedUrl());
		JSONObject visits = ContentServer.start().data("content").getJSONObject("Visits");
		int before = visits.optInt(WEB + 2);
		// Calling both callbacks by hand acts as a real load; afterwards the server's visit count
		// for the page must have risen by exactly one, and historyback must hold one entry.
		shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, WEB + 2, false);
		shadowOf(web).getWebViewClient().onPageFinished(web, WEB + 2);
		assertTrue(Screen.waitFor(() -> visits.optInt(WEB + 2) == before + 1));
		assertEquals(1, view.historyback.size());
		assertEquals(web.getTitle(), ((BaseActivity) activity).titleText.getText().toString());
		// false means the web view keeps loading the server's own link itself rather than handing
		// it off.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WEB + 3));
		// History entries give back and forward somewhere to go; the shadow counts each call, and
		// 111 means exactly one back, one forward and one reload.
		shadowOf(web).pushEntryToHistory(WEB + 2);
		shadowOf(web).pushEntryToHistory(WEB + 3);
		activity.findViewById(R.id.inner_back).performClick();
		activity.findViewById(R.id.inner_forward).performClick();
		activity.findViewById(R.id.inner_reload).performClick();
		assertEquals("111", "" + shadowOf(web).getGoBackInvocations() + shadowOf(web).getGoForwardInvocations() + shadowOf(web).getReloadInvocations());
		Uri[][] picked = new Uri[1][];
		// picked is a one-element array so the lambda can store what the callback receives.
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> picked[0] = files, new Chooser());
		// The picker is started for a result as a chooser around an ACTION_GET_CONTENT intent; a
		// RESULT_OK with a content URI must reach the page's callback as that same URI.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
		assertEquals("content://media/7", picked[0][0].toString());
	}

	/**
	 * Minimal FileChooserParams for calling onShowFileChooser by hand: one image to open, with no
	 * capture.
	 */
	static final class Chooser extends WebChromeClient.FileChooserParams {
		public int getMode() { return MODE_OPEN; }
		public String[] getAcceptTypes() { return new String[] { "image/*" }; }
		public boolean isCaptureEnabled() { return false; }
		public CharSequence getTitle() { return null; }
		public String getFilenameHint() { return null; }
		public Intent createIntent() { return null; }
	}

	/** Opens main, for a user signed in before, with the server's web mode set to type and url. */
	static Activity webMode(int type, String url) throws Exception {
		Screen.host();
		// The saved loginstr is taken from the server's first user, so it matches an account the
		// server knows.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr",
				ContentServer.start().data("account").getJSONArray("Users").getJSONObject(0).getString("LoginStr")).commit();
		JSONObject mode = ContentServer.start().data("core").getJSONObject("Home").getJSONObject("WebMode");
		Activity[] next = new Activity[1];
		// Url and Type are restored only after main has started its next screen; next carries that
		// activity out because a Step cannot return a value.
		with(mode, "Url", url, () -> with(mode, "Type", type, () -> {
			Activity main = Robolectric.buildActivity(main.class).setup().get();
			Screen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
			next[0] = start(main);
		}));
		return next[0];
	}

	@Test // HTML mode: the ad until tapped (opening its action), the page, back asking at the first page, stop, the page's calls into the app.
	public void htmlMode() throws Exception {
		// Type 1 with a relative URL; the screen must load it from the server as WEB + 1.
		HtmlModeActivity activity = (HtmlModeActivity) webMode(1, "/content/WebPage.ashx?ID=1");
		assertTrue(Screen.waitFor(() -> activity.webView != null));
		WebView web = activity.webView;
		assertEquals(WEB + 1, shadowOf(web).getLastLoadedUrl());
		// The ad layer covers the page until it is tapped; the tap hides it and starts the ad's
		// action, 1101.
		assertTrue(HtmlModeActivity.getRootLayout(activity).isShown());
		activity.findViewById(R.id.adv_image).performClick();
		assertFalse(HtmlModeActivity.getRootLayout(activity).isShown());
		assertEquals(1101, ((ActionItem) openNext(activity).getIntent().getSerializableExtra("ActionItem")).actionId);
		// With no history behind it, back returns false and asks before exiting; the negative
		// button closes that question.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(activity.getString(R.string.html_alert_dialog_exit_message), shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// onPageStarted comes first so that stop has a load to end; stopping brings up the refresh
		// button.
		shadowOf(web).getWebViewClient().onPageStarted(web, WEB + 1, null);
		activity.findViewById(R.id.html_btn_stop).performClick();
		assertTrue(activity.findViewById(R.id.html_btn_refresh).isShown());
		shadowOf(web).pushEntryToHistory(WEB + 1);
		shadowOf(web).pushEntryToHistory(WEB + 3);
		activity.findViewById(R.id.html_btn_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// The page reaches the app through the object registered as zhuievent: startAction takes
		// an action as JSON, here the About us article, and close finishes the screen once the
		// main looper runs.
		JavascriptInterface page = (JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent");
		page.startAction("{\"ZID\":2,\"ActionID\":201,\"ActionType\":2,\"Title\":\"About us\"}");
		assertTrue(view(openNext(activity), Object.class) instanceof ContentShowView);
		page.close();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test // PhoneGap: the whole app from the bundled www page, with the ad over it until its time is up.
	public void phoneGap() throws Exception {
		// Type 2 loads the named file from the bundled www assets instead of from the server.
		PhoneGap activity = (PhoneGap) webMode(2, "index.html");
		assertEquals("file:///android_asset/www/index.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(new String(activity.getAssets().open("www/index.html").readAllBytes()).contains("<title>"));
		assertTrue(PhoneGap.getRootLayout(activity).isShown());
		// Advancing the main looper 4 seconds lets the ad's time run out, after which its layer is
		// hidden.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(PhoneGap.getRootLayout(activity).isShown());
	}

	@Test // The image viewer: the action's images in turn, save the shown one, controls that hide and come back.
	public void imageViewer() throws Exception {
		Activity activity = open(action(3, 302));
		TextView count = activity.findViewById(R.id.viewer_count);
		// The viewer starts at the first of three images; prev from the second goes to 1/3 and
		// then wraps round to 3/3.
		assertTrue(Screen.waitFor(() -> count.getText().toString().equals("1/3")));
		activity.findViewById(R.id.viewer_next).performClick();
		assertEquals("2/3", count.getText().toString());
		// Each image is loaded into the web view with its file name in the U parameter; the second
		// one is content_photo_1.png.
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.viewer_web)).getLastLoadedUrl().endsWith("U=content_photo_1.png"));
		activity.findViewById(R.id.viewer_prev).performClick();
		activity.findViewById(R.id.viewer_prev).performClick();
		assertEquals("3/3", count.getText().toString());
		// After 6 idle seconds the controls hide, and a touch on the image brings them back.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(count.isShown());
		activity.findViewById(R.id.viewer_web).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(count.isShown());
		GridView menu = activity.findViewById(R.id.viewer_menu);
		// Menu item 1 saves the shown image; here the screen answers with the sd_unavailable
		// toast.
		menu.getAdapter().getView(1, null, menu).performClick();
		assertEquals(activity.getString(R.string.sd_unavailable), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.viewer_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test // The media player: a person's voice note plays, pauses, seeks and shows its progress.
	public void mediaPlayer() throws Exception {
		Activity person = open(action(2, 204));
		Screen.waitFor(() -> Screen.texts(person).contains("Voice note"));
		person.findViewById(R.id.person_action_enabled).performClick();
		// The voice note's URI is read without consuming the intent, so start can still open the
		// player with it.
		Uri tone = shadowOf(person).peekNextStartedActivity().getData();
		// ShadowMediaPlayer needs media info for that exact source, here 3000 ms long with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(person, tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
		MediaPlayerActivity activity = (MediaPlayerActivity) start(person);
		shadowOf(getMainLooper()).idle();
		MediaPlayer player = MediaPlayerActivity.getPlayer(activity);
		assertTrue(player.isPlaying());
		SeekBar seek = activity.findViewById(R.id.media_seek);
		// A user change to 500 on the bar must seek to 1500 ms of the 3000 ms note, and the time
		// text must end with the 0:03 total.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
		shadowOf(getMainLooper()).idle();
		assertEquals(1500, player.getCurrentPosition());
		TextView time = activity.findViewById(R.id.media_time);
		assertTrue(Screen.waitFor(() -> time.getText().toString().endsWith(" / 0:03")));
		activity.findViewById(R.id.media_play).performClick();
		assertFalse(player.isPlaying());
		activity.findViewById(R.id.media_play).performClick();
		assertTrue(player.isPlaying());
	}

	@Test // The reader's font size, night mode, no-optimize and show-images settings are kept and applied on the next open.
	public void readerSettingsKept() throws Exception {
		Activity first = open(action(2, 201));
		WebView shown = view(first, ContentShowView.class).webView;
		choose(first, R.string.fontsize_menu);
		// Item 2 of the font size list must give 22px in the page style.
		shadowOf(dialog()).clickOnItem(2);
		assertTrue(html(shown).contains("font-size:22px"));
		choose(first, R.string.menu_enablenightmode);
		choose(first, R.string.menu_disableshowimg);
		choose(first, R.string.menu_nooptimize);
		// The choices are saved, so a second open of the same article starts with them: the 22px
		// night style in the HTML, images kept in the markup but blocked from the network once the
		// page finishes, and each menu item now offering the opposite choice.
		Screen.waitFor(() -> html(shown).contains("background:#111"));
		Activity next = open(action(2, 201));
		WebView web = view(next, ContentShowView.class).webView;
		assertTrue(html(web).contains("font-size:22px;background:#111"));
		assertTrue(html(web).contains("<img src="));
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		assertTrue(web.getSettings().getBlockNetworkImage());
		RoboMenu menu = menu(next);
		for (int title : new int[] { R.string.menu_disablenightmode, R.string.menu_clearnooptimize, R.string.menu_enableshowimg })
			assertNotNull(menu.findMenuItem(next.getString(title)));
	}

	@Test // Past an article's last page its actions are offered, and a chosen one opens.
	public void articleEndOffersActions() throws Exception {
		Activity activity = open(action(2, 201));
		WebView web = view(activity, ContentShowView.class).webView;
		// Three nextpage calls: the first two must show pages two and three; the third goes past
		// the end, where no text is awaited and a dialog offers the article's 3 actions instead.
		for (String text : new String[] { "one van", "every day", null }) {
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nextpage:");
			assertTrue(text == null || Screen.waitFor(() -> html(web).contains(text)));
		}
		AlertDialog offer = dialog();
		assertEquals(3, offer.getListView().getAdapter().getCount());
		// Choosing the first offered action must start the image viewer.
		shadowOf(offer).clickOnItem(0);
		assertEquals(ImageViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test // An article that fails to load offers retry, which loads it.
	public void articleErrorRetry() throws Exception {
		Activity activity = open(action(2, 201));
		WebView web = view(activity, ContentShowView.class).webView;
		JSONObject info = page(201).getJSONObject("PageInfo");
		with(page(201), "PageInfo", null, () -> {
			activity.findViewById(R.id.content_refresh).performClick();
			AlertDialog error = dialog();
			// The error must name the missing PageInfo field; putting PageInfo back before the
			// retry lets the retry load the article.
			assertTrue(shadowOf(error).getMessage().toString().contains("PageInfo"));
			page(201).put("PageInfo", info);
			error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(Screen.waitFor(() -> html(web).contains("We are a small shop")));
		});
	}

	/** Updates page id while the server has no such page; the dialog that tells it. */
	static AlertDialog updateMissing(Activity activity, int id) throws Exception {
		AlertDialog[] told = new AlertDialog[1];
		// Negating ActionID leaves no page matching id while the server data still holds it, and
		// with puts the id back afterwards.
		with(page(id), "ActionID", -id, () -> {
			activity.findViewById(R.id.base_refresh).performClick();
			told[0] = dialog();
		});
		return told[0];
	}

	@Test // A post or person page whose server status fails tells it, and the next update loads again.
	public void failedStatusThenUpdate() throws Exception {
		Activity post = open(action(2, 203));
		WebView web = post.findViewById(R.id.weibo_web);
		AlertDialog told = updateMissing(post, 203);
		// The post shows the failure as the dialog's message, while the person screen shows it as
		// the title.
		assertEquals("No such page", shadowOf(told).getMessage().toString());
		told.dismiss();
		// Once the page is back, the next update must load again, proven by the changed Html or
		// Name appearing.
		with(page(203).getJSONObject("PageInfo"), "Html", "Sold out", () -> {
			post.findViewById(R.id.base_refresh).performClick();
			assertTrue(Screen.waitFor(() -> html(web).contains("Sold out")));
		});
		Activity person = open(action(2, 204));
		assertEquals("No such page", shadowOf(updateMissing(person, 204)).getTitle().toString());
		with(page(204).getJSONObject("PageInfo").getJSONObject("Content").getJSONObject("Header").getJSONObject("Info"), "Name", "Lin Wei", () -> {
			person.findViewById(R.id.base_refresh).performClick();
			assertTrue(Screen.waitFor(() -> Screen.texts(person).contains("Lin Wei")));
		});
	}

	@Test // A post's list that the server no longer has shows the server's message.
	public void postListFailureShown() throws Exception {
		Activity activity = open(action(2, 203));
		// Removing list c203 from the server's lists makes the load on the second tab fail.
		with(ContentServer.start().data("content").getJSONObject("Lists"), "c203", null, () -> {
			activity.findViewById(R.id.weibo_second_tab).performClick();
			assertEquals("No such list", shadowOf(dialog()).getMessage().toString());
		});
	}

	@Test // The browser: a picker closed without a file tells the page none; phone links leave it; back with no page behind closes it.
	public void browserEdges() throws Exception {
		Activity activity = open(action(6, 605));
		WebView web = activity.findViewById(R.id.inner_web);
		Object[] picked = { "none yet" };
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> picked[0] = files, new Chooser());
		// Cancelling the picker must still call the callback, with null, which replaces the marker
		// value.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(picked[0]);
		// true means the web view does not load the tel link itself, and an ACTION_VIEW intent is
		// started for it instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008202226"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		// With no page behind it, back finishes the screen.
		activity.findViewById(R.id.inner_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
