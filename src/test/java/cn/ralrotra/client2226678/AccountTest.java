/*
 * Robolectric tests that drive the client's account, options, settings, checker, push, file list,
 * album, prompt and scan paths through real activities against the local content server. The
 * static helpers below open activities, fill and click views, read shared preferences and the
 * server's account data, and wait for dialogs; AccountRulesTest reuses them through a static
 * import. host runs before each test and refreshes the static application, notification manager
 * and alarm manager.
 */
package cn.ralrotra.client2226678;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

import cn.ralrotra.client2226678.component.AlertDialogActivity;
import cn.ralrotra.push.TuisongService;
import server.ContentServer;
import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Static so that the helpers, and AccountRulesTest through its static import, share these
	 * fields; host sets them before each test.
	 */
	static Application app;
	static NotificationManager notices;
	static AlarmManager alarms;

	@Before
	public void host() {
		Screen.host();
		app = RuntimeEnvironment.getApplication();
		notices = app.getSystemService(NotificationManager.class);
		alarms = app.getSystemService(AlarmManager.class);
	}

	// main's first start registers the device automatically, keeps the login and starts the checker
	@Test
	public void startRegistersAutomatically() throws Exception {
		// Opening main with no saved login triggers the automatic registration, and the wait polls
		// until the login string lands in the login preferences.
		open(main.class, new Intent());
		assertTrue(Screen.waitFor(() -> !saved("loginstr").isEmpty()));
		JSONObject user = user("LoginStr", saved("loginstr"));
		assertEquals(user.getString("UserName"), saved("username"));
		// The registered user's password must appear in the message of at least one shown dialog.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> message((AlertDialog) d).contains(user.optString("Password"))));
		assertTrue(main.loggedIn);
		assertEquals(user.getString("LoginStr"), AppConfig.loginString);
		// started() waits for the next started service and takes it from the queue, here the
		// checker.
		assertEquals(".CheckNewService", started());
	}

	// switch account: the account list opens the login, whose name and password the server checks
	@Test
	public void switchAccountLogsIn() throws Exception {
		JSONObject user = newUser();
		// account(2) opens the account list's third row, the login page.
		Activity login = login(account(2), user.getString("UserName"), user.getString("Password"));
		// The login page finishes itself with RESULT_OK once the server accepts, and the login
		// string is stored both in preferences and in AppConfig.
		assertTrue(Screen.waitFor(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(user.getString("LoginStr"), saved("loginstr"));
		assertEquals(user.getString("LoginStr"), AppConfig.loginString);
	}

	// registration creates the account and logs it in
	@Test
	public void registerLogsIn() throws Exception {
		// System.nanoTime keeps the name unique against the same server data.
		String name = "bob" + System.nanoTime();
		RegActivity reg = register(name, "builder", "builder");
		assertTrue(Screen.waitFor(reg::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals(user("UserName", name).getString("LoginStr"), AppConfig.loginString);
		assertEquals(name, saved("username"));
	}

	// the account list's password page changes the password: the new one logs in, the old one is refused
	@Test
	public void changePassword() throws Exception {
		JSONObject user = logIn(newUser());
		String old = user.getString("Password");
		// After the change, the old password must be refused (a toast appears and the activity
		// stays open) and the new one accepted.
		assertEquals("The password is changed", message(changePassword(account(1), old, "secret", "secret")));
		Activity refused = login(account(2), user.getString("UserName"), old);
		assertTrue(Screen.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertFalse(refused.isFinishing());
		Activity accepted = login(account(2), user.getString("UserName"), "secret");
		assertTrue(Screen.waitFor(accepted::isFinishing));
	}

	// the account list's name page renames the logged-in user
	@Test
	public void changeUsername() throws Exception {
		JSONObject user = logIn(newUser());
		Activity page = account(0);
		// The name page starts filled in with the saved user name.
		assertEquals(user.getString("UserName"), ((EditText) page.findViewById(R.id.new_name_edit)).getText().toString());
		String name = "carol" + System.nanoTime();
		fill(page, R.id.new_name_edit, name);
		assertEquals("The user name is now " + name, message(shown(() -> page.findViewById(R.id.change_name_button).performClick())));
		assertEquals(name, saved("username"));
	}

	// the account list's user info shows the logged-in user's details
	@Test
	public void userInfoShowsUser() throws Exception {
		JSONObject user = logIn(newUser());
		Activity info = account(3);
		// The test waits for the registration time because the page loads the user's details from
		// the server.
		assertTrue(Screen.waitFor(() -> Screen.texts(info).toString().contains(user.optString("RegTime"))));
		assertTrue(Screen.texts(info).toString().contains(user.getString("UserName")));
	}

	// the options' account row opens the account's pages
	@Test
	public void optionsOpenAccount() throws Exception {
		OptionListActivity options = options();
		// Row 5 of the options is the account row.
		click(options, 5);
		Activity manage = Screen.openNext(options);
		assertTrue(manage instanceof ManageAccountActivity);
		assertTrue(Screen.texts(manage).contains(app.getString(R.string.label_switchaccount)));
	}

	// the options: the update check shows the newer version, whose button downloads it
	@Test
	public void optionsUpdateCheck() throws Exception {
		OptionListActivity options = options();
		// Row 2 runs the update check, and the server's data offers version 1.2.0.
		AlertDialog found = shown(() -> click(options, 2));
		assertTrue(message(found).contains("1.2.0"));
		press(found, AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// substring(22) drops the scheme, host and port at the start of the download link, leaving
		// the path to fetch from the same server.
		assertTrue(get(download.getDataString().substring(22)).contains("1.2.0"));
	}

	// the options: feedback asked for in a dialog reaches the server
	@Test
	public void optionsFeedback() throws Exception {
		OptionListActivity options = options();
		// Row 4 asks for feedback in a dialog whose view is the EditText that takes the text.
		AlertDialog ask = shown(() -> click(options, 4));
		((EditText) shadowOf(ask).getView()).setText("More news please");
		assertTrue(message(shown(() -> press(ask, AlertDialog.BUTTON_POSITIVE))).startsWith("Thank you"));
		// The text showing up in the server's Feedback array proves that it was sent.
		assertTrue(data().getJSONArray("Feedback").toString().contains("More news please"));
	}

	// the settings: kept in preferences and acted on by the checker (hours, switch, interval)
	@Test
	public void settingsActedOnByChecker() throws Exception {
		OptionListActivity options = options();
		click(options, 1);
		LocalSettingsActivity settings = (LocalSettingsActivity) Screen.openNext(options);
		// Start and end are both set to the next hour, with 23 wrapping to 0, which puts the
		// current hour outside the notification window.
		String hour = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		choose(settings, "starttime", hour);
		choose(settings, "endtime", hour);
		assertEquals(hour, prefs().getString("endtime", ""));
		network();
		// check() runs the alarm receiver directly, and outside the window no NewContentChecker
		// thread is left running.
		check();
		assertFalse(checking());
		// Hours 0 to 23 open the window again, so only the switch can stop the next check.
		choose(settings, "starttime", "0");
		choose(settings, "endtime", "23");
		CheckBoxPreference on = (CheckBoxPreference) settings.findPreference("bgnotification");
		// Turning the switch off stops the checker service, and a service created afterwards
		// schedules no alarm.
		on.getOnPreferenceChangeListener().onPreferenceChange(on, false);
		assertEquals(".CheckNewService", shadowOf(app).getNextStoppedService().getComponent().getShortClassName());
		Robolectric.buildService(CheckNewService.class).create();
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		check();
		assertFalse(checking());
		// Turning the switch back on restarts the service. A 1800000 ms interval then becomes the
		// repeating alarm's interval, and a check now posts a notice.
		on.getOnPreferenceChangeListener().onPreferenceChange(on, true);
		assertEquals(".CheckNewService", started());
		choose(settings, "interval", "1800000");
		Robolectric.buildService(CheckNewService.class).create();
		assertEquals(1800000, shadowOf(alarms).getNextScheduledAlarm().interval);
		check();
		assertTrue(Screen.waitFor(() -> shadowOf(notices).size() > 0));
	}

	// the checker: the service's alarm asks the server, the notice opens the alarm, which opens the content in main; the next notice opens its own
	@Test
	public void checkerNotifiesNewContent() throws Exception {
		network();
		allDay();
		logIn(user("UserName", "demo"));
		get("/apns/Push.ashx?Content=Checker+news&ZhuiType=2&ZhuiID=1");
		// Creating the service schedules the alarm, and sending its PendingIntent runs a check
		// against the content just pushed.
		ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create();
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		assertTrue(Screen.waitFor(() -> notice("Checker news") != null));
		JSONArray all = data().getJSONArray("NewContent");
		// The newest content's ID is kept as lastID for the next check.
		assertEquals(all.getJSONObject(all.length() - 1).getString("ID"), prefs().getString("lastID", ""));
		// The notice's intent opens AlarmAlert. Its positive button opens main, which starts the
		// pushed item's action.
		Intent alarm = shadowOf(notice("Checker news").contentIntent).getSavedIntent();
		Activity[] alert = new Activity[1];
		AlertDialog dialog = shown(() -> alert[0] = open(AlarmAlert.class, alarm));
		assertEquals("Checker news", message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Activity home = Screen.openNext(alert[0]);
		// The wait covers main starting the action after it opens.
		assertTrue(Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		assertEquals("Latest news", ((ActionItem) shadowOf(home).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		get("/apns/Push.ashx?Content=C+category+news&ZhuiType=2&ZhuiID=3");
		check();
		assertTrue(Screen.waitFor(() -> notice("C category news") != null));
		// A second push and check give a notice that carries its own ZhuiID, 3.
		assertEquals(3, shadowOf(notice("C category news").contentIntent).getSavedIntent().getIntExtra("ZhuiID", 0));
		// Destroying the service must leave no scheduled alarm.
		service.destroy();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	// boot: a saved login restarts the checker
	@Test
	public void bootRestartsChecker() throws Exception {
		logIn(user("UserName", "demo"));
		// With a saved login, the boot broadcast starts the checker service.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(".CheckNewService", started());
	}

	// push: the service binds and the push server's waiting and live messages become notifications that each open the alarm with their own item
	@Test
	public void pushBecomesNotification() throws Exception {
		allDay();
		get("/apns/Push.ashx?Content=Waiting+news&ZhuiType=2&ZhuiID=1");
		// One message is pushed before the service starts and one after, and both must turn into
		// notifications.
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
		assertTrue(Screen.waitFor(() -> notice("Waiting news") != null));
		get("/apns/Push.ashx?Content=Live+news&ZhuiType=1&ZhuiID=6022");
		assertTrue(Screen.waitFor(() -> notice("Live news") != null));
		Intent alarm = shadowOf(notice("Live news").contentIntent).getSavedIntent();
		// Each notice opens AlarmAlert with its own ZhuiID: 6022 for the live message and 1 for
		// the waiting one.
		assertEquals(AlarmAlert.class.getName(), alarm.getComponent().getClassName());
		assertEquals(6022, alarm.getIntExtra("ZhuiID", 0));
		assertEquals(1, shadowOf(notice("Waiting news").contentIntent).getSavedIntent().getIntExtra("ZhuiID", 0));
		service.destroy();
	}

	// the file list: browse folders from the root and pick a file
	@Test
	public void fileListPicksFile() throws Exception {
		// A temporary folder holds the file to pick, and both are deleted when the JVM exits.
		File file = new File(Files.createTempDirectory("files").toFile(), "notes.txt");
		Files.write(file.toPath(), "hello".getBytes());
		file.getParentFile().deleteOnExit();
		file.deleteOnExit();
		FileListActivity list = open(FileListActivity.class, new Intent());
		File at = new File("/");
		// Clicks each folder of the path from the root down, building the File for every step, as
		// the list opens one level per click.
		for (java.nio.file.Path name : file.toPath().getParent())
			row(list, at = new File(at, name.toString())).performClick();
		press(shown(() -> row(list, file).performClick()), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The picked path comes back as the result intent's action.
		assertEquals(file.getPath(), shadowOf(list).getResultIntent().getAction());
	}

	// the album: pages through the pictures it is given
	@Test
	public void albumPages() throws Exception {
		String[] pictures = { "/utility/ImageShow.ashx?U=home_photo.png", "/utility/ImageShow.ashx?U=home_adv.png" };
		AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("piclist", pictures));
		// The counter shows position over count: 1/2 at first, then 2/2 after the second picture
		// is selected.
		assertTrue(Screen.texts(album).contains("1/2"));
		AlbumActivity.getGallery(album).setSelection(1);
		assertTrue(Screen.waitFor(() -> Screen.texts(album).contains("2/2")));
	}

	// the album: an empty entry in the list pages as a blank picture
	@Test
	public void albumEmptyEntry() throws Exception {
		// The empty second entry still counts as a page.
		AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("piclist", new String[] { "/utility/ImageShow.ashx?U=home_photo.png", "" }));
		AlbumActivity.getGallery(album).setSelection(1);
		assertTrue(Screen.waitFor(() -> Screen.texts(album).contains("2/2")));
	}

	// the error prompt hands its UI control code back, or opens its action and ends with its result; back closes it
	@Test
	public void alertDialogReturnsControlOrAction() throws Exception {
		// ReturnCode becomes the message, and UIControl 7 is the result code that the negative
		// button finishes with.
		Intent failed = new Intent().putExtra("ReturnCode", "Saving failed").putExtra("Status", true).putExtra("UIControl", 7);
		Activity[] prompt = new Activity[3];
		AlertDialog dialog = shown(() -> prompt[2] = open(AlertDialogActivity.class, failed));
		assertEquals("Saving failed", message(dialog));
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prompt[2].isFinishing());
		assertEquals(7, shadowOf(prompt[2]).getResultCode());
		// Action type 101 with a URL source starts an activity for that URL. The prompt stays open
		// until that activity's result, 2, comes back and becomes the prompt's own result.
		ActionItem web = new ActionItem(new JSONObject().put("ActionType", 101).put("SourceID", "http://127.0.0.1:18226/"));
		press(shown(() -> prompt[0] = open(AlertDialogActivity.class, new Intent().putExtra("ActionItem", web))), AlertDialog.BUTTON_NEGATIVE);
		Intent opened = shadowOf(prompt[0]).getNextStartedActivity();
		assertEquals("http://127.0.0.1:18226/", opened.getDataString());
		assertFalse(prompt[0].isFinishing());
		shadowOf(prompt[0]).receiveResult(opened, 2, null);
		assertTrue(prompt[0].isFinishing());
		assertEquals(2, shadowOf(prompt[0]).getResultCode());
		// An intent with no extras still shows a dialog, and the back key finishes the prompt.
		dialog = shown(() -> prompt[1] = open(AlertDialogActivity.class, new Intent()));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(prompt[1].isFinishing());
	}

	// the QR scan action (type 103) opens the scanner for a result: the scan opens the code and comes back to the home screen
	@Test
	public void scanActionReturnsCode() throws Exception {
		main home = home();
		ActionItem scan = null;
		// Keeps the last ActionItem of type 103 found among the home's categories.
		for (Object c : main.getContentResult(home).categories)
			for (Object a : ((Category) c).items)
				if (((ActionItem) a).actionType == 103)
					scan = (ActionItem) a;
		ActionLauncher.startAction(home, scan, null);
		ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
		// The scanner is started for a result with request code 60234 and carries the same action.
		assertEquals(60234, started.requestCode);
		assertEquals(scan.actionId, ((ActionItem) started.intent.getSerializableExtra("ActionItem")).actionId);
		Activity scanner = Screen.openNext(home);
		// The calling activity is set so that the scanner's result has a caller, as with
		// startActivityForResult.
		shadowOf(scanner).setCallingActivity(home.getComponentName());
		scan(scanner, "GOODS-0001");
		assertEquals("GOODS-0001", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
		// The scanned code is returned as SCAN_RESULT and is also opened as the data of a new
		// activity.
		assertEquals("GOODS-0001", shadowOf(scanner).getNextStartedActivity().getDataString());
		// Feeding the scanner's result back to home must leave home running.
		shadowOf(home).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertFalse(home.isFinishing());
	}

	/**
	 * Waits for a started service, then removes it from the queue and returns its short class
	 * name, such as .CheckNewService, so each call consumes one start.
	 */
	static String started() {
		Screen.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		return shadowOf(app).getNextStartedService().getComponent().getShortClassName();
	}

	/**
	 * Builds the activity with the given intent and runs it through Robolectric's setup (create,
	 * start, resume, visible) before returning it.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Returns the account data that ContentServer.start gives. updateCheckSaysLatest edits this
	 * object in place and restores it afterwards.
	 */
	static JSONObject data() {
		return ContentServer.start().data("account");
	}

	/**
	 * Returns the first user whose field equals the value, or null when none matches; getString
	 * throws if a user lacks the field.
	 */
	static JSONObject user(String field, String value) throws Exception {
		JSONArray users = data().getJSONArray("Users");
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).getString(field).equals(value))
				return users.getJSONObject(i);
		return null;
	}

	/**
	 * Registers a fresh device user through the server's automatic registration, then looks the
	 * user up by its login string.
	 */
	static JSONObject newUser() throws Exception {
		return user("LoginStr", new JSONObject(get("/passport/UserRegAuto.ashx?DevName=test")).getString("LoginStr"));
	}

	/**
	 * Saves the user's login string and name in the login preferences and sets
	 * AppConfig.loginString, so the app starts as that user without going through the login page.
	 */
	static JSONObject logIn(JSONObject user) throws Exception {
		app.getSharedPreferences("login", 0).edit().putString("loginstr", user.getString("LoginStr"))
				.putString("username", user.getString("UserName")).commit();
		AppConfig.loginString = user.getString("LoginStr");
		return user;
	}

	/**
	 * The app's default shared preferences, which hold settings such as starttime, endtime and
	 * lastID.
	 */
	static android.content.SharedPreferences prefs() {
		return app.getSharedPreferences("cn.ralrotra.client2226678_preferences", 0);
	}

	/**
	 * Reads a key of the login preferences, giving an empty string when the key is missing.
	 */
	static String saved(String key) {
		return app.getSharedPreferences("login", 0).getString(key, "");
	}

	/**
	 * Fetches a path from the local content server and returns the body as UTF-8 text; the stream
	 * is closed even when reading fails.
	 */
	static String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:18226" + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Remembers the latest dialog, runs the action and waits until a different dialog is the
	 * latest, so it returns the dialog the action opened.
	 */
	static AlertDialog shown(Runnable action) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog dialog) {
		// String.valueOf turns a null message into the text "null" instead of throwing.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Fills the name and password fields and clicks login, returning the same page so it can be
	 * used for another try.
	 */
	static Activity login(Activity login, String name, String password) {
		fill(login, R.id.username_edit, name);
		fill(login, R.id.password_edit, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/**
	 * Opens a registration page, fills the name, the password, the confirmation and an email
	 * address built from the name, and submits the form.
	 */
	static RegActivity register(String name, String password, String again) {
		RegActivity reg = open(RegActivity.class, new Intent());
		fill(reg, R.id.reg_name_edit, name);
		fill(reg, R.id.reg_pwd_edit, password);
		fill(reg, R.id.reg_pwd_confirm_edit, again);
		fill(reg, R.id.reg_email_edit, name + "@example.com");
		reg.findViewById(R.id.reg_button).performClick();
		return reg;
	}

	/**
	 * Fills the old, new and confirmation fields and returns the dialog the change button opens.
	 */
	static AlertDialog changePassword(Activity page, String old, String password, String again) {
		fill(page, R.id.old_pwd_edit, old);
		fill(page, R.id.new_pwd_edit, password);
		fill(page, R.id.new_pwd_confirm_edit, again);
		return shown(() -> page.findViewById(R.id.change_pwd_button).performClick());
	}

	/**
	 * The scanner's first content view is a form whose first child is the code field and whose
	 * second child is the button that submits it.
	 */
	static void scan(Activity scanner, String code) {
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(code);
		form.getChildAt(1).performClick();
	}

	/**
	 * Opens the account list, clicks the row at the given index (0 name, 1 password, 2 login, 3
	 * user info) and returns the activity that row opens.
	 */
	static Activity account(int row) {
		ManageAccountActivity manage = open(ManageAccountActivity.class, new Intent());
		shadowOf(manage.listView).performItemClick(row);
		return Screen.openNext(manage);
	}

	/**
	 * Logs in as the server's demo user, opens main and waits until the module grid has an adapter
	 * and at least one cell.
	 */
	static main home() throws Exception {
		logIn(user("UserName", "demo"));
		main home = open(main.class, new Intent());
		GridView grid = main.getModuleGrid(home);
		assertTrue(Screen.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
		return home;
	}

	static OptionListActivity options() throws Exception {
		main home = home();
		GridView grid = main.getModuleGrid(home);
		// The grid's last cell opens the options list.
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		return (OptionListActivity) Screen.openNext(home);
	}

	static void click(OptionListActivity options, int row) {
		// Clicks a row by its index among the list's visible children.
		options.listView.getChildAt(row).performClick();
	}

	static View row(FileListActivity list, File file) {
		// Builds a fresh row view for the file, at the index of its path in the list's paths.
		return list.listView.getAdapter().getView(FileListActivity.getPaths(list).indexOf(file.getPath()), null, list.listView);
	}

	static void choose(LocalSettingsActivity settings, String key, String value) {
		ListPreference preference = (ListPreference) settings.findPreference(key);
		// Calls the preference's change listener as the UI would, and stores the value only if the
		// listener accepts it.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value))
			preference.setValue(value);
	}

	static void network() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		// Makes the connectivity manager report a connected Wi-Fi network and allow background
		// data.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(connectivity).setBackgroundDataSetting(true);
	}

	static void allDay() {
		// Hours 0 to 23 put the whole day inside the notification window.
		prefs().edit().putString("starttime", "0").putString("endtime", "23").commit();
	}

	static void check() {
		// Runs the check alarm's receiver directly, with the app's package name as AppID.
		new CheckAlarmReceiver().onReceive(app, new Intent(app, CheckAlarmReceiver.class).putExtra("AppID", app.getPackageName()));
	}

	static boolean checking() {
		// True while any live thread is a NewContentChecker, the thread that a check starts.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof NewContentChecker);
	}

	static Notification notice(String text) {
		// Finds the first posted notification whose text extra equals the given text, or returns
		// null when none does.
		return shadowOf(notices).getAllNotifications().stream()
				.filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null);
	}
}
