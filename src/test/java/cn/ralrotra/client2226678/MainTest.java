package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.ContentServer;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.Category;
import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** The messages of the alert dialogs shown under one of titles (the notice's, the errors'). */
	private static List<String> messages(Activity activity, int... titles) {
		List<String> shown = new ArrayList<>();
		// Dialogs are matched by title text, so one dialog whose title equals more than one of
		// titles counts once per match. getShownDialogs also keeps dialogs already dismissed.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			for (int title : titles)
				if (dialog instanceof AlertDialog && activity.getString(title).equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
					shown.add(shadowOf((AlertDialog) dialog).getMessage().toString());
		return shown;
	}

	// main loads the home, shows its categories under the home title; a tap opens the category's first action with its others as tabs
	@Test
	public void homeShowsCategoriesAndOpensOne() throws Exception {
		Screen.host();
		// The categories are read from the data the server serves, before main asks for them.
		JSONArray categories = ContentServer.start().data("core").getJSONArray("Categories");
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = main.getIconGrid(home);
		// The adapter is set before the grid lays out its children, so both must hold before the
		// first child can be clicked.
		assertTrue(Screen.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
		JSONArray notices = ContentServer.start().data("core").getJSONArray("Notices");
		// Exactly one notice dialog shows, carrying the last entry of Notices.
		assertEquals(Arrays.asList(notices.getJSONObject(notices.length() - 1).getString("Content")), messages(home, R.string.notify_title));
		List<String> shown = Screen.texts(home);
		// texts walks views in order, so the home title must come before any category name.
		assertEquals(home.getString(R.string.nav_home), shown.get(0));
		for (int i = 0; i < categories.length(); i++)
			assertTrue(shown.contains(categories.getJSONObject(i).getString("Name")));

		JSONObject news = categories.getJSONObject(0);
		// Position 0 is the category held in news.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		Activity opened = Screen.openNext(home);
		List<String> texts = Screen.texts(opened);
		JSONArray actions = news.getJSONArray("Actions");
		for (int i = 0; i < actions.length(); i++)
			assertTrue(texts.contains(actions.getJSONObject(i).getString("Title")));
		// This text only shows once the first action's list has loaded in the opened screen.
		assertTrue(texts.toString(), texts.contains("City library opens its new wing"));
	}

	/** Runs the main looper a moment, and on until no loading dialog shows. */
	private static void settle() {
		// The counter sits in an array so the lambda can change it. The condition fails for the
		// first 5 rounds, so the looper idles at least 6 times with 5 × 50 ms of sleep in between.
		int[] rounds = {0};
		Screen.waitFor(() -> ++rounds[0] > 5 && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing()));
	}

	/** Once from's loading is over, opens the screen of the app that it started and lets it load (a pay screen shows no message); null when it started none. */
	private static Activity opened(Activity from) {
		settle();
		Intent next = shadowOf(from).peekNextStartedActivity();
		// An intent without a component is taken off the queue here. Otherwise it would stay the
		// next started activity for later peeks.
		if (next != null && next.getComponent() == null)
			shadowOf(from).getNextStartedActivity();
		if (next == null || next.getComponent() == null)
			return null;
		Activity screen = Screen.openNext(from);
		settle();
		TextView message = screen.findViewById(R.id.pay_message);
		// A missing pay_message view counts as an empty message.
		assertEquals("", message == null ? "" : message.getText().toString());
		return screen;
	}

	// every home category opens its screen, with its actions as tabs when it has several; each tab, and the screen it starts, opens without an error
	@Test
	public void everyCategoryAndTabOpens() {
		Screen.host();
		// The package has to be installed before main is built, so every screen opened from it
		// sees the package.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = main.getIconGrid(home);
		assertTrue(Screen.waitFor(() -> grid.getChildCount() > 0));
		List<?> categories = main.getContentResult(home).categories;
		for (int i = 0; i < categories.size(); i++) {
			// The click passes no view, only position and id i, so categories beyond the visible
			// children are reached as well.
			grid.performItemClick(null, i, i);
			Activity category = opened(home);
			// Only a BaseActivity can carry base_tabs. Any other screen counts as having no tabs.
			ViewGroup tabs = category instanceof BaseActivity ? category.findViewById(R.id.base_tabs) : null;
			Category shown = (Category) categories.get(i);
			// A category with a single action needs no tabs. Any other must show one tab per
			// action.
			assertTrue(shown.name, shown.items.size() == 1 || tabs != null && tabs.getChildCount() == shown.items.size());
			// Tab 0 is the action already open, so clicks start at 1.
			for (int t = 1; tabs != null && t < tabs.getChildCount(); t++) {
				tabs.getChildAt(t).performClick();
				opened(category);
			}
		}
		// Errors from every category and tab are collected under either error title.
		assertEquals(new ArrayList<String>(), messages(home, R.string.error_title, R.string.alert_dialog_error_title));
	}

	// the notice is asked for once a day: a start on a day already checked loads the home without one
	@Test
	public void noticeOncePerDay() {
		Screen.host();
		// commit writes synchronously, so the date is stored before main is built. It is today's
		// date in the same pattern.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("NotifyLastCheckDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(Screen.waitFor(() -> main.getIconGrid(home).getChildCount() > 0));
		assertEquals(0, messages(home, R.string.notify_title).size());
	}

	// a due ad shows over the home; a tap on it opens its action, and the next start within its interval shows none
	@Test
	public void adShowsOncePerInterval() {
		Screen.host();
		main home = Robolectric.buildActivity(main.class).setup().get();
		View ad = home.findViewById(R.id.rootLayout);
		assertTrue(Screen.waitFor(() -> ad.getVisibility() == View.VISIBLE));
		assertNotNull(((ImageView) home.findViewById(R.id.advbackImageView)).getDrawable());
		home.findViewById(R.id.advbackImageView).performClick();
		// The ad hides at once on the tap, before its action's screen is started.
		assertEquals(View.GONE, ad.getVisibility());
		assertTrue(Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		assertEquals("Product of the week", ((ActionItem) shadowOf(home).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		// This second start runs in the same test, and host is not called again. The ad's interval
		// has therefore not passed.
		main again = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(Screen.waitFor(() -> main.getIconGrid(again).getChildCount() > 0));
		assertEquals(View.GONE, again.findViewById(R.id.rootLayout).getVisibility());
	}

	// without automatic registration the start asks; a login from its dialog releases the start and the home loads for that user
	@Test
	public void loginFromStartDialogLoadsHome() throws Exception {
		Screen.host();
		// NoAutoReg reads auto_reg_enabled as empty, so the start asks instead of registering.
		main home = Robolectric.buildActivity(NoAutoReg.class).setup().get();
		assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		AccountTest.press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		// The intent is peeked rather than taken, because receiveResult needs it after the login
		// screen closes.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		Activity login = AccountTest.login(Screen.openNext(home), "demo", "123456");
		assertTrue(Screen.waitFor(login::isFinishing));
		// The login's result code goes back to home by hand, so home continues its start.
		shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), null);
		assertTrue(Screen.waitFor(() -> main.getIconGrid(home).getChildCount() > 0));
		// The login string home keeps must be the one the server holds for the user demo.
		assertEquals(AccountTest.user("UserName", "demo").getString("LoginStr"), AppConfig.loginString);
	}

	// a reload of the home (request 2) shows its module tabs once, as the first load did
	@Test
	public void reloadKeepsModuleTabs() {
		Screen.host();
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView modules = main.getModuleGrid(home);
		assertTrue(Screen.waitFor(() -> modules.getAdapter() != null && !main.isLoading(home)));
		int tabs = modules.getAdapter().getCount();
		// Request code 2 with RESULT_OK makes home load again.
		home.onActivityResult(2, Activity.RESULT_OK, null);
		assertTrue(Screen.waitFor(() -> !main.isLoading(home)));
		assertEquals(tabs, modules.getAdapter().getCount());
	}

	// automatic registration failing at the server shows the failure instead of leaving the start waiting
	@Test
	public void autoRegFailureShown() throws Exception {
		Screen.host();
		JSONObject account = ContentServer.start().data("account");
		// Without NextUserID the server fails automatic registration. It answers with a status
		// text starting with 500.
		Object next = account.remove("NextUserID");
		try {
			main home = Robolectric.buildActivity(main.class).setup().get();
			assertTrue(Screen.waitFor(() -> messages(home, R.string.error_title).size() == 1));
			assertTrue(messages(home, R.string.error_title).get(0).startsWith("500 "));
		} finally {
			// The key is restored whatever happens, because later tests use the same server data.
			account.put("NextUserID", next);
		}
	}

	/** main with the setting auto_reg_enabled empty, its other value. */
	public static class NoAutoReg extends main {
		private Resources resources;

		@Override
		public Resources getResources() {
			// base comes from main, so the copy below shares its assets, metrics and
			// configuration.
			Resources base = super.getResources();
			// The wrapper is built once and cached, so every call sees the same Resources.
			if (resources == null)
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public CharSequence getText(int id) {
						// getString goes through getText, so strings read that way also see the
						// empty value.
						return id == R.string.auto_reg_enabled ? "" : super.getText(id);
					}
				};
			return resources;
		}
	}
}
