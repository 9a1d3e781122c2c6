/*
 * Registers a user off the UI thread. A password mismatch is caught locally; otherwise the
 * server's answer is checked. On success the returned login string becomes the app's current login
 * and is saved. Each failure is shown as a dialog posted through the registration screen's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.RegActivity;

import java.net.URLEncoder;

/**
 * Registers the user at /passport/UserReg; a new account is logged in at once (its login saved as
 * after a login) and the screen ends with RESULT_OK.
 */
final class RegRunnable implements Runnable {
	private RegSubmitListener owner;
	private String username, password, password2, email;

	RegRunnable(RegSubmitListener owner, String username, String password, String password2, String email) {
		this.owner = owner;
		this.username = username;
		this.password = password;
		this.password2 = password2;
		this.email = email;
	}

	@Override
	public final void run() {
		RegActivity activity = owner.owner.activity;
		try {
			// This check runs before any request, so mismatched passwords never reach the server.
			if (!password.equals(password2)) {
				RegActivity.getHandler(activity).post(new PostMessageRunnable(null, activity, activity.getString(R.string.password_mismatch)));
				return;
			}
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension + "?u="
					+ URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password) + "&Email=" + URLEncoder.encode(email)
					+ AppConfig.getCommonParams(activity);
			ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			if (!response.status.success) {
				RegActivity.getHandler(activity).post(new PostMessageRunnable(response.status, activity, response.status.message));
				return;
			}
			AppConfig.loginString = response.loginString;
			// The password is stored empty; only the login string and username are kept in the
			// "login" preferences.
			activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", response.loginString)
					.putString("username", response.username).putString("password", "").commit();
			// RESULT_OK tells the screen that opened registration that a user is now logged in.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} catch (Exception e) {
			RegActivity.getHandler(activity).post(new PostMessageRunnable(null, activity, e.getMessage()));
		}
	}
}
