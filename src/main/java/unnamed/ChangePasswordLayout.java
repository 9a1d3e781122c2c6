/*
 * The form is also its own click listener and background task. onClick reads and checks the fields
 * on the UI thread, stores both passwords in fields, then starts a thread that runs run(). run()
 * sends the request and posts the outcome back through the activity's handler, so the fields must
 * be set before the thread starts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.ChangePasswordActivity;
import cn.ralrotra.client2226678.R;

import java.net.URLEncoder;

/**
 * The password form: the old password and the new one twice; the server
 * (/passport/ChangePassword) checks the old one and keeps the new one.
 */
public final class ChangePasswordLayout extends RelativeLayout implements View.OnClickListener, Runnable {
	private final ChangePasswordActivity activity;
	private final EditText oldField, newField, confirmField;
	private String oldPassword, newPassword;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.change_password_panel, this);
		oldField = (EditText) findViewById(R.id.old_pwd_edit);
		newField = (EditText) findViewById(R.id.new_pwd_edit);
		confirmField = (EditText) findViewById(R.id.new_pwd_confirm_edit);
		findViewById(R.id.change_pwd_button).setOnClickListener(this);
		activity.setHeaderTitle(getResources().getString(R.string.label_managepwd), null);
	}

	@Override
	public final void onClick(View v) {
		oldPassword = oldField.getText().toString().trim();
		newPassword = newField.getText().toString().trim();
		// An empty old or new password returns silently, with no message. All three fields are
		// trimmed, so spaces at either end never count.
		if (oldPassword.equals("") || newPassword.equals(""))
			return;
		if (!newPassword.equals(confirmField.getText().toString().trim())) {
			// This is already the UI thread, so the message runnable is run directly instead of
			// being posted.
			new PostMessageRunnable(null, activity, activity.getString(R.string.password_mismatch)).run();
			return;
		}
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			// Both passwords go into the query string through the one-argument URLEncoder.encode,
			// which uses the platform's default charset.
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/ChangePassword." + AppConfig.pageExtension
					+ "?OldPwd=" + URLEncoder.encode(oldPassword) + "&NewPwd=" + URLEncoder.encode(newPassword)
					+ AppConfig.getCommonParams(activity);
			ApiResult status = new ApiResult(HttpClient.request(activity, url, 0, false, true));
			ChangePasswordActivity.getHandler(activity).post(new PostMessageRunnable(status, activity, status.message));
		} catch (Exception e) {
			// Any failure, network errors included, shows the exception's message with a null
			// status.
			ChangePasswordActivity.getHandler(activity).post(new PostMessageRunnable(null, activity, e.getMessage()));
		}
	}
}
