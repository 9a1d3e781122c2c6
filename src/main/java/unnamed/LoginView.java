/*
 * Login panel view that inflates the login layout into itself, wires the login button to a
 * LoginClickListener holding the username and password fields, and sets the activity's header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.LoginActivity;
import cn.ralrotra.client2226678.R;

/**
 * 用户登录引导视图
 */
public final class LoginView extends RelativeLayout {
	final LoginActivity activity;
	
	public LoginView(LoginActivity activity, Context context)
	{
		super(context);
		
		this.activity = activity;
		
		inflate(context, R.layout.login_panel, this);
		
		EditText username = (EditText)findViewById(R.id.username_edit);
		EditText password = (EditText)findViewById(R.id.password_edit);
		TextView loginButton = (TextView)findViewById(R.id.login_button);
		
		LoginClickListener clickListener = new LoginClickListener(this, activity, username, password);
		loginButton.setOnClickListener(clickListener);
		
		// Runs in the constructor, so the header changes as soon as the view is built.
		activity.setHeaderTitle(getResources().getString(R.string.user_login), null);
	}
}
