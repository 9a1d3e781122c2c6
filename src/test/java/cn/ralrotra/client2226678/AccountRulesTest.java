/*
 * Robolectric tests of the account and option screens' refusals, run against the local content
 * server with AccountTest's helpers brought in by static import. They cover refused logins and
 * account edits, boot without a login, a push outside the allowed hours, the update check's
 * latest-version message, and the options list without the account rows.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import unnamed.AppConfig;

import static cn.ralrotra.client2226678.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
	@Before
	public void host() {
		// Runs AccountTest's setup so that the shared static app, notices and alarms fields point
		// at this test's application.
		new AccountTest().host();
	}

	// login: an empty field sends nothing, a wrong password is refused with the server's message
	@Test
	public void loginRefusesEmptyFieldAndWrongPassword() throws Exception {
		JSONObject user = newUser();
		// The first call leaves the password empty, so nothing is sent. The second sends a wrong
		// password, so exactly one toast is expected and no login string is saved.
		Activity login = login(account(2), user.getString("UserName"), "");
		login(login, user.getString("UserName"), "wrong");
		assertTrue(Screen.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());
		assertEquals("", saved("loginstr"));
	}

	// the account pages refuse a mismatched confirmation, a wrong old password, a taken name and a missing login
	@Test
	public void accountPagesRefuseBadInput() throws Exception {
		JSONObject user = logIn(newUser());
		String password = user.getString("Password");
		assertEquals(app.getString(R.string.password_mismatch), message(changePassword(account(1), password, "a", "b")));
		assertEquals("The old password is wrong", message(changePassword(account(1), "wrong", "a", "a")));
		// The stored user still has its old password after both refused changes.
		assertEquals(password, user("LoginStr", user.getString("LoginStr")).getString("Password"));
		Activity rename = account(0);
		fill(rename, R.id.new_name_edit, "demo");
		assertTrue(message(shown(() -> rename.findViewById(R.id.change_name_button).performClick())).contains("cannot be used"));
		assertEquals(user.getString("UserName"), saved("username"));
		Activity[] reg = new Activity[2];
		// The array lets the lambdas hand back the activities they open, so both can be checked as
		// still running.
		assertEquals(app.getString(R.string.password_mismatch), message(shown(() -> reg[0] = register("dave" + System.nanoTime(), "a", "b"))));
		assertEquals("The user name demo is taken", message(shown(() -> reg[1] = register("demo", "x", "x"))));
		assertFalse(reg[0].isFinishing() || reg[1].isFinishing());
		// Clearing the in-memory login string makes the user info page behave as if nobody is
		// logged in.
		AppConfig.loginString = "";
		Activity info = account(3);
		assertTrue(Screen.waitFor(() -> Screen.texts(info).contains("Please log in first")));
	}

	// boot without a login ends the process; a push outside the allowed hours shows nothing
	@Test
	public void bootWithoutLoginAndQuietPush() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(Screen.waitFor(() -> ShadowProcess.wasKilled(android.os.Process.myPid())));
		assertNull(shadowOf(app).getNextStartedService());
		// Start and end are both set to the next hour, with 23 wrapping to 0 by modulo 24. That
		// window leaves the current hour outside it, so the push must post no notification.
		String hour = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		prefs().edit().putString("starttime", hour).putString("endtime", hour).commit();
		new BootReceiver().onReceive(app, new Intent("android.cn.zhui.push2226678").putExtra("NewContent", "Night news"));
		assertEquals(0, shadowOf(notices).size());
	}

	// the update check tells when the installed version is the latest
	@Test
	public void updateCheckSaysLatest() throws Exception {
		JSONObject update = data().getJSONObject("Update");
		String version = update.getString("Version");
		try {
			// The server's version is set to 1.0 only for this check, and finally restores it so
			// that later tests see the original data.
			update.put("Version", "1.0");
			OptionListActivity options = options();
			assertEquals(app.getString(R.string.update_latest) + "1.0", message(shown(() -> click(options, 2))));
		} finally {
			update.put("Version", version);
		}
	}

	// the options leave out the account and log out when the home hides the account
	@Test
	public void optionsHideLogout() {
		OptionListActivity options = open(OptionListActivity.class, new Intent().putExtra("HideAccount", true));
		// Five rows remain when HideAccount is set.
		assertEquals(5, options.listView.getAdapter().getCount());
		assertFalse(Screen.texts(options).contains(app.getString(R.string.option_logout)));
	}
}
