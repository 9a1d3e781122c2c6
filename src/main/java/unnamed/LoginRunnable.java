/*
 * Runs on a background thread and logs in by sending the username and password as query parameters
 * to the server's UserLogin page, then parses the JSON reply. On success it stores the login
 * string in AppConfig and in the 'login' preferences and finishes the activity with RESULT_OK. A
 * refused login or any exception posts a toast runnable to the activity's handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2226678.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
	final LoginClickListener parent;
	private String username;
	private String password;

	LoginRunnable(LoginClickListener parent, String username, String password) {
		this.parent = parent;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void run() {
		try {
			LoginActivity activity = parent.parent.activity;

			/**
			 * 连接服务器
			 */
			String url = AppConfig.getBaseUrl(activity, "")
					+ "/passport/UserLogin." + AppConfig.pageExtension + "?u="
					+ URLEncoder.encode(username) + "&p="
					+ URLEncoder.encode(password)
					+ AppConfig.getCommonParams(activity);
			// The credentials were put through URLEncoder.encode, so characters such as '&' or
			// spaces cannot break the query string.
			String jsonStr = HttpClient.request(activity, url, 0, false, true);
			LoginResponse result = new LoginResponse(jsonStr);

			if (result.status.success == true) // 成功
			{
				AppConfig.loginString = result.loginStr;
				SharedPreferences.Editor editor = activity.getSharedPreferences(
						"login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", result.loginStr);
				editor.putString("username", username);
				// Stores an empty string in place of the typed password; only the username and the
				// login string are kept.
				editor.putString("password", "");
				editor.commit();

				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else { // 失败
				// LoginSuccessRunnable handles the refused case here and shows the server's status
				// message.
				LoginActivity.getHandler(activity).post(
						new LoginSuccessRunnable(this, result));
			}
		} catch (Exception ex) {
			LoginActivity.getHandler(parent.parent.activity).post(
					new LoginErrorRunnable(this, ex));
		}
	}
}
