package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/**
 * Hosts the login form; the handler is created on the main thread so the login task can post its
 * messages back to it. A successful login ends with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * A handler of its own, separate from the tip bar's, so showMessage clearing its queue cannot
	 * drop the login task's messages.
	 */
	private Handler handler = new Handler();

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Removes whatever super.onCreate showed for an action before the form is added.
		contentLayout.removeAllViews();
		contentLayout.addView(new LoginView(this, this));
	}
}
