/*
 * Robolectric tests that open each list style, module page, map, shake and form screen against the
 * local content server, then check what the screen shows and what it starts. Each test begins from
 * a fresh BaseActivity that serves only as the launcher. action finds an action's JSON by its
 * title in the server data, and open starts that action through ActionLauncher and builds the
 * activity it started. find, view, tap and rows walk the shown view tree or render adapter rows.
 * dialog and started wait for what the screen puts up next.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import cn.ralrotra.client2226678.*;
import cn.ralrotra.client2226678.component.MyGallery;
import com.baidu.mapapi.map.MapView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import server.ContentServer;
import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers are static and package-visible so that ListsRulesTest can import them and drive its
 * screens the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * The activity each test launches its first action from; setUp rebuilds it before every test.
	 */
	BaseActivity home;

	@Before
	public void setUp() {
		Screen.host();
		home = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/**
	 * Searches the "lists" modules first, so a title found there wins over the same title in
	 * "core"; when neither source has it, null is passed to ActionItem.
	 */
	static ActionItem action(String title) throws Exception {
		JSONObject found = json(ContentServer.start().data("lists").getJSONObject("Modules"), title);
		return new ActionItem(found != null ? found : json(ContentServer.start().data("core"), title));
	}

	/**
	 * Depth-first search in document order: an object matches when it has ActionType and its Title
	 * equals title; otherwise its values, or an array's elements, are searched, and the search
	 * stops at the first match.
	 */
	private static JSONObject json(Object o, String title) throws Exception {
		if (o instanceof JSONObject && ((JSONObject) o).has("ActionType") && title.equals(((JSONObject) o).getString("Title")))
			return (JSONObject) o;
		// Non-JSON values (strings, numbers) give no inner array, so they end the recursion with
		// null.
		JSONArray inner = o instanceof JSONArray ? (JSONArray) o : o instanceof JSONObject ? ((JSONObject) o).toJSONArray(((JSONObject) o).names()) : null;
		JSONObject found = null;
		for (int i = 0; inner != null && found == null && i < inner.length(); i++)
			found = json(inner.get(i), title);
		return found;
	}

	/**
	 * Turns a wait that times out (Screen.waitFor gives up after about 30 s) into a failed
	 * assertion; started and dialog instead wait without failing.
	 */
	static void await(BooleanSupplier condition) {
		assertTrue(Screen.waitFor(condition));
	}

	static Activity open(Activity from, ActionItem action) {
		return open(from, action, null);
	}

	/**
	 * The action may start its activity only after background work, so this waits for a started
	 * intent before Screen.openNext builds it; inner carries the tab set when the screen is opened
	 * as one of several tabs.
	 */
	static Activity open(Activity from, ActionItem action, InnerItem inner) {
		ActionLauncher.startAction(from, action, inner);
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Screen.openNext(from);
	}

	/**
	 * Pre-order search: the root is tested first, then the children in index order, and the first
	 * match is returned, or null when none matches. Hidden views are visited too unless the
	 * predicate excludes them.
	 */
	static View find(View root, Predicate<View> test) {
		View found = test.test(root) ? root : null;
		for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			found = find(((ViewGroup) root).getChildAt(i), test);
		return found;
	}

	static <T extends View> T first(View root, Class<T> type) {
		// A missing view gives null, because Class.cast accepts null.
		return type.cast(find(root, type::isInstance));
	}

	static View view(View root, String text) {
		// isShown requires the view and every ancestor to be visible, and the text must match
		// exactly, so labels in hidden panels or under a different case are not found.
		return find(root, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	static EditText field(View root, String hint) {
		// The hint goes through String.valueOf, so a field without a hint is compared as "null"
		// and never matches a real hint.
		return (EditText) find(root, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/**
	 * The matched text is often a label inside a clickable row or button. The loop climbs parents
	 * until one has a click listener; when none has one, the topmost view reached is clicked.
	 */
	static void tap(View root, String text) {
		View v = view(root, text);
		assertNotNull(text + " not shown", v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
	}

	static boolean shows(Activity a, String text) {
		// Screen.texts skips views that are not visible, so text in hidden views does not count.
		return Screen.texts(a).contains(text);
	}

	static List<String> rows(Activity a, int id) {
		return rows(a.findViewById(id));
	}

	/**
	 * Each position is rendered anew with getView(i, null, list), so rows scrolled out of sight
	 * are included. A list without an adapter gives an empty list, and a view that is not an
	 * AdapterView fails the cast.
	 */
	static List<String> rows(View list) {
		List<String> texts = new ArrayList<>();
		Adapter adapter = ((AdapterView) list).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			texts.addAll(Screen.texts(adapter.getView(i, null, (ViewGroup) list)));
		return texts;
	}

	/**
	 * Waits without failing, then takes the intent off the queue and may return null. Each call
	 * consumes one intent, so the next call sees the one after it.
	 */
	static Intent started(Activity a) {
		Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static void idle(int seconds) {
		// Advances the main looper's clock, so delayed posts such as the gallery's timed slide and
		// the menu's animation run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	byte[] photo() throws Exception {
		// A PNG from the test resources that serves as both the picked photo and the camera photo.
		return getClass().getClassLoader().getResourceAsStream("server/img/home_blue_32x32.png").readAllBytes();
	}

	static String dialogText() {
		return Screen.texts(dialog().getWindow().getDecorView()).toString();
	}

	static AlertDialog dialog() {
		// ProgressDialog is an AlertDialog, so it is excluded to keep a loading spinner from being
		// taken for the message. After a timeout, whatever dialog is latest is cast anyway.
		Screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	// Plain list: first page, load-more row, header choice, tap opens the entry's action.
	@Test
	public void plainList() throws Exception {
		Activity list = open(home, action("Latest news"));
		await(() -> shows(list, "Tea harvest starts early"));
		// "Sports" is a header choice shown from the start, while "Hide the weather notice" is
		// only on a later page, so the first load shows one page.
		assertTrue(shows(list, "Sports") && !shows(list, "Hide the weather notice"));
		tap(root(list), list.getString(R.string.load_more));
		await(() -> rows(list, R.id.clist_item).contains("Museum night on Friday"));
		tap(root(list), "City library opens its new wing");
		assertEquals(ImageViewerActivity.class.getName(), started(list).getComponent().getClassName());
		// Choosing a header entry reloads from its first page, so rows that came from load-more
		// disappear.
		tap(root(list), "Sports");
		await(() -> shows(list, "Home team wins the cup") && !rows(list, R.id.clist_item).contains("Museum night on Friday"));
	}

	// Grid: a page of pictures, the next page when scrolled to the end, a tap opens the picture.
	@Test
	public void grid() throws Exception {
		Activity grid = open(home, action("News in pictures"));
		GridView items = (GridView) grid.findViewById(R.id.cgallery_items);
		// The first page holds 18 pictures; selecting the last one (index 17) loads the next page,
		// which brings the count to 24.
		await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 18);
		items.setSelection(17);
		await(() -> items.getAdapter().getCount() == 24);
		items.getChildAt(0).performClick();
		assertEquals(ImageViewerActivity.class.getName(), started(grid).getComponent().getClassName());
	}

	// Grid of pictures with titles: a page, a header choice loading its pictures, a tap opening the goods.
	@Test
	public void gridImageText() throws Exception {
		Activity grid = open(home, action("Goods"));
		await(() -> rows(grid, R.id.cgallery_items).containsAll(List.of("Tea set", "Oolong")));
		tap(root(grid), "Tea ware");
		await(() -> rows(grid, R.id.cgallery_items).contains("Back to all goods"));
		tap(root(grid), "Tea set");
		assertNotNull(started(grid));
	}

	// Gallery: albums, a tap on one shows its photos, the header's other choice its list.
	@Test
	public void gallery() throws Exception {
		Activity gallery = open(home, action("Photo gallery"));
		Gallery images = (Gallery) gallery.findViewById(R.id.cgallery_gallery);
		await(() -> images.getChildCount() > 0);
		// The first album has id 301; tapping it replaces the adapter with that album's photos,
		// whose first id is 3011.
		assertEquals(301, ((ImageItem) images.getAdapter().getItem(0)).id);
		images.getChildAt(0).performClick();
		await(() -> ((ImageItem) images.getAdapter().getItem(0)).id == 3011);
		tap(root(gallery), "Photos");
		await(() -> images.getAdapter().getCount() == 4);
	}

	// Full list: no header, the next page, and refresh loading the first page again.
	@Test
	public void fullList() throws Exception {
		Activity list = open(home, action("Headlines"));
		await(() -> rows(list, R.id.clist_item).contains("Headline five"));
		tap(root(list), list.getString(R.string.load_more));
		await(() -> rows(list, R.id.clist_item).contains("Headline six"));
		// Refresh starts again from the first page, so "Headline six" from page two goes away.
		list.findViewById(R.id.base_refresh).performClick();
		await(() -> !rows(list, R.id.clist_item).contains("Headline six") && rows(list, R.id.clist_item).contains("Headline one"));
	}

	// Inline: a category's tabs load each list style and a module page into the screen's content area.
	@Test
	public void inline() throws Exception {
		// titles and styles are parallel: the tab titled titles[i] must fill the content area with
		// exactly styles[i]. The exact class is compared, so a subclass fails.
		String[] titles = { "Pictures", "Goods", "Headlines", "Photo gallery", "Nearby stores", "Banner shake", "Start page", "News" };
		Class[] styles = { CListGridView.class, CListGridImgTxtView.class, CListFullView.class, CListGalleryView.class,
				CListMapView.class, CShakeView.class, ModulePageView.class, CListView.class };
		Category tabs = new Category();
		for (String t : titles)
			tabs.items.add(action(t));
		// Index 0 is opened directly, which is why the loop below starts at 1.
		Activity screen = open(home, (ActionItem) tabs.items.get(0), new InnerItem(true, tabs, null));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.base_content);
		for (int i = 1; i < titles.length; i++) {
			int n = i;
			tap(root(screen), titles[i]);
			// getChildCount() == 1 checks that each tab replaces the previous tab's view instead
			// of adding to it.
			await(() -> content.getChildCount() == 1 && styles[n] == content.getChildAt(0).getClass());
		}
	}

	static void touchCentre(View v) {
		// A down and an up at the same time and point, with no movement in between, form a tap.
		// The view must already be laid out, or the tap lands at 0,0.
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2, v.getHeight() / 2, 0));
	}

	// Map: the places as markers, locating the device, back to the first place, its card and the dial button.
	@Test
	public void map() throws Exception {
		Activity screen = open(home, action("Nearby stores"));
		CListMapView map = first(root(screen), CListMapView.class);
		await(() -> CListMapView.getMarkers(map).size() == 3);
		MapView mapView = CListMapView.getMapView();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.25);
		here.setLongitude(121.5);
		shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		screen.findViewById(R.id.cmap_location).performClick();
		// The device location is stored as "latitude,longitude", so 31.25 and 121.5 become
		// "31.25,121.5".
		await(() -> "31.25,121.5".equals(AppConfig.location));
		// A tap on the empty map hides the place card.
		touchCentre(mapView);
		assertEquals(View.GONE, CListMapView.getCurrentView().getVisibility());
		// Refresh returns the map to the first place, so the next centre tap shows that place's
		// card.
		screen.findViewById(R.id.base_refresh).performClick();
		touchCentre(mapView);
		await(() -> shows(screen, "Hillside Tea, Center"));
		CListMapView.getCurrentView().performClick();
		Activity card = Screen.openNext(screen);
		await(() -> shows(card, "1 Main Street"));
		card.findViewById(R.id.call).performClick();
		Intent dial = started(card);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4008202226"), dial.getData());
		// A second tap on the locate button stops the location client.
		screen.findViewById(R.id.cmap_location).performClick();
		await(() -> !CListMapView.getLocationClient(map).isStarted());
	}

	// Shake styles: a shake (or the button) shows the server's banner, coupon, product or more entry; a tap opens its action.
	@Test
	public void shake() throws Exception {
		SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager starts without an accelerometer; one is added so that the
		// shake screen has a sensor to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		String[] titles = { "Banner shake", "Coupon shake", "Product shake", "More shake" };
		int[] parts = { R.id.shake_banner, R.id.shake_coupon, R.id.shake_product, R.id.shake_more };
		String shakes = ContentServer.start().data("lists").getJSONObject("Shakes").toString();
		for (int i = 0; i < 4; i++) {
			Activity screen = open(home, action(titles[i]));
			// Only the first style is shaken through a sensor event; the others use the shake
			// button, which gives the same result.
			if (i == 0)
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 25, 5, 9 }).build());
			else
				screen.findViewById(R.id.shake_button).performClick();
			View result = screen.findViewById(R.id.shake_result), part = screen.findViewById(parts[i]);
			await(() -> result.getVisibility() == View.VISIBLE);
			// The part's first text, with colons removed, must appear as a quoted string in the
			// server's Shakes data. The "more" style (i == 3) is exempt.
			assertTrue(titles[i], i == 3 || shakes.contains("\"" + Screen.texts(part).get(0).replace(":", "") + "\""));
			part.performClick();
			// The coupon part offers a chooser dialog instead of starting an activity.
			if (i == 1)
				assertNotNull(dialog().getListView());
			else
				assertNotNull(titles[i], started(screen));
		}
	}

	// Module page: its frames (cells, gallery sliding on with its dots, list rows, edit title); cells, gallery and search open their actions.
	@Test
	public void modulePage() throws Exception {
		Activity page = open(home, action("Start page"));
		View root = root(page);
		await(() -> shows(page, "Quick links"));
		assertTrue(Screen.texts(page).containsAll(List.of("Banner shake", "Who we are", "The harbour at dawn", "Find goods")));
		MyGallery gallery = first(root, MyGallery.class);
		// Four seconds of looper time let the gallery's timed slide move from item 0 to item 1.
		idle(4);
		assertEquals(1, gallery.getSelectedItemPosition());
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		assertNotNull(started(page).getSerializableExtra("ListInfo"));
		tap(root, "Pictures");
		assertNotNull(started(page).getSerializableExtra("ListInfo"));
		EditText search = (EditText) page.findViewById(R.id.edit_title_edit);
		search.setText("tea pot");
		search.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Intent found = started(page);
		assertTrue(((ActionItem) found.getSerializableExtra("ActionItem")).title.equals("Search goods"));
	}

	// Module page refresh: a failed load offers retry (which loads it) and close; a changed page shows on refresh.
	@Test
	public void modulePageRefresh() throws Exception {
		Activity page = open(home, action("Start page"));
		await(() -> shows(page, "Quick links"));
		// Two rounds with the server stopped: retry (positive) is pressed after the frame title
		// has changed, so it must load the new title; close (negative) sets the title back and
		// must finish the page.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			ContentServer.start().stop();
			page.findViewById(R.id.base_refresh).performClick();
			AlertDialog error = dialog();
			// ContentServer.start() brings the server back before the button is pressed, so the
			// retried load succeeds.
			ContentServer.start().data("lists").getJSONObject("Modules").getJSONObject("1").getJSONArray("Frames").getJSONObject(1)
					.put("Title", button == AlertDialog.BUTTON_POSITIVE ? "Links of the week" : "Quick links");
			error.getButton(button).performClick();
			await(() -> button == AlertDialog.BUTTON_POSITIVE ? shows(page, "Links of the week") : page.isFinishing());
		}
	}

	// Action form: fields, a picked photo (then removed), a file, and sending them with the server's answer.
	@Test
	public void form() throws Exception {
		Activity form = open(home, action("Feedback form"));
		View root = root(form);
		await(() -> shows(form, "Tell us what you think"));
		field(root, "Your name").setText("Lin");
		field(root, "Your comment (140 characters)").setText("More oolong, please.");
		byte[] photo = photo();
		Uri picked = Uri.parse("content://gallery/photos/7");
		// Registers the picked Uri so that the form's read of it returns the PNG bytes.
		shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(photo));
		tap(root, form.getString(R.string.choose_image));
		// Returns the picker result to the intent it started. With a photo attached, the choose
		// button is no longer shown.
		shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().setData(picked));
		assertNull(view(root, form.getString(R.string.choose_image)));
		java.io.File file = java.io.File.createTempFile("notes", ".txt");
		java.nio.file.Files.write(file.toPath(), "notes".getBytes());
		tap(root, form.getString(R.string.choose_file));
		// The picked file's path is returned as the result intent's action.
		shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().setAction(file.getPath()));
		tap(root, "Send");
		// The server's answer names the attachments it received, "File, Photo".
		assertTrue(dialogText().matches(".*Thank you, Lin! .* with: File, Photo\\..*"));
		// A tap on the preview removes the photo, which brings back the choose button, so the
		// second send lists only the file.
		ActionView.getPhotoPreview(first(root, ActionView.class)).performClick();
		assertNotNull(view(root, form.getString(R.string.choose_image)));
		tap(root, "Send");
		await(() -> dialogText().contains("with: File."));
	}

	// Action form: a picture taken with the camera is sent.
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void formCamera() throws Exception {
		Activity form = open(home, action("Feedback form"));
		View root = root(form);
		await(() -> shows(form, "Tell us what you think"));
		// The camera path is exercised with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		tap(root, form.getString(R.string.take_picture));
		Intent camera = started(form);
		// Writes the PNG to the output Uri that the camera intent carries, as a camera would, and
		// then returns RESULT_OK without data.
		java.nio.file.Files.write(java.nio.file.Paths.get(((Uri) camera.getParcelableExtra("output")).getPath()), photo());
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertNull(view(root, form.getString(R.string.take_picture)));
		tap(root, "Send");
		assertTrue(dialogText().contains("with: Photo."));
	}

	// Menu bar: opens with the page's actions, closes on its title, opens the tapped action (an HTML module page).
	@Test
	public void menuBar() throws Exception {
		BaseActivity page = (BaseActivity) open(home, action("Start page"));
		// The menu button shows only once the page has loaded its actions.
		await(() -> page.findViewById(R.id.base_menu).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.base_menu).performClick();
		// idle(1) lets the menu's show and hide finish before its visibility is checked.
		idle(1);
		assertEquals(View.VISIBLE, page.menuHelper.getVisibility());
		tap(page.menuHelper, page.getString(R.string.menu_title));
		idle(1);
		assertEquals(View.GONE, page.menuHelper.getVisibility());
		page.findViewById(R.id.base_menu).performClick();
		idle(1);
		ListView actions = first(page.menuHelper, ListView.class);
		// indexOf gives -1 when the entry is missing. getChildAt(story) finds the matching child
		// only while the list is scrolled to the top.
		int story = rows(actions).indexOf("Our story");
		actions.performItemClick(actions.getChildAt(story), story, story);
		idle(1);
		assertEquals(View.GONE, page.menuHelper.getVisibility());
		Activity story2 = Screen.openNext(page);
		// The HTML module page loads its content through loadDataWithBaseURL, so the recorded data
		// must contain the page's title.
		await((() -> shadowOf(first(story2.getWindow().getDecorView(), android.webkit.WebView.class))
				.getLastLoadDataWithBaseURL().data.contains("Our story")));
	}
}
