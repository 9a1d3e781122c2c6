/*
 * On click, reads the username and password fields. When both are non-empty after trimming, it
 * starts LoginRunnable on a new thread so the network login runs off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2226678.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginView parent;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginView layout, LoginActivity activity,
			EditText usernameField, EditText passwordField) {
		parent = layout;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View v) {
		// 用户名或密码为空
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		// Empty or whitespace-only input just returns, and no message is shown.
		if (username == null || password == null || username.equals("")
				|| password.equals(""))
			return;

		new Thread(new LoginRunnable(this, username, password)).start();
	}
}
