/*
 * Reads the registration form on click and, when username and password are non-blank after
 * trimming, starts RegRunnable on a new thread with all four values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2226678.RegActivity;

/**
 * 注册按钮事件
 */
final class RegSubmitListener implements View.OnClickListener {
	final RegView owner;
	private EditText nameField;
	private EditText passwordField;
	private EditText pwd2Field;
	private EditText emailField;
	
	RegSubmitListener(RegView view, RegActivity activity, EditText name, EditText password, EditText password2, EditText email) {
		owner = view;
		
		this.nameField = name;
		this.passwordField = password;
		this.pwd2Field = password2;
		this.emailField = email;
	}
	
	@Override
	public final void onClick(View view)
	{
		String username = nameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String password2 = pwd2Field.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		
		// A blank username or password makes the click do nothing, with no message; the
		// confirmation password and email are passed on without any check here.
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			// The registration work runs on a separate thread, away from the UI thread.
			new Thread(new RegRunnable(this, username, password, password2, email)).start();
		}
	}
}
