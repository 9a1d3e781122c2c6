/*
 * Follows the same pattern as the password form. onClick starts the background thread only for a
 * non-empty trimmed name. run() sends the request and, on success, stores the name before posting
 * the server's message to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.ChangeUsernameActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;

import java.net.URLEncoder;

/**
 * The user name form; the server (/passport/ChangeUserName) renames the logged-in user unless the
 * name is taken, and the saved login keeps the new name.
 */
public final class ChangeUsernameLayout extends RelativeLayout implements View.OnClickListener, Runnable {
	private final ChangeUsernameActivity activity;
	private final EditText nameField;
	private String name;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.change_username_panel, this);
		nameField = (EditText) findViewById(R.id.new_name_edit);
		// Pre-fills the field with the name saved in the "login" preferences, or leaves it empty
		// if none is saved.
		nameField.setText(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
		findViewById(R.id.change_name_button).setOnClickListener(this);
		activity.setHeaderTitle(getResources().getString(R.string.change_username), null);
	}

	@Override
	public final void onClick(View v) {
		name = nameField.getText().toString().trim();
		if (!name.equals(""))
			new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/ChangeUserName." + AppConfig.pageExtension
					+ "?NewName=" + URLEncoder.encode(name) + AppConfig.getCommonParams(activity);
			ApiResult status = new ApiResult(HttpClient.request(activity, url, 0, false, true));
			if (status.success) {
				// The saved name and MyApplication.userName change only when the server reports
				// success, and both are updated before the message runnable is posted.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
				MyApplication.userName = name;
			}
			ChangeUsernameActivity.getHandler(activity).post(new PostMessageRunnable(status, activity, status.message));
		} catch (Exception e) {
			// A request or parse failure changes no stored name and shows the exception's message
			// with a null status.
			ChangeUsernameActivity.getHandler(activity).post(new PostMessageRunnable(null, activity, e.getMessage()));
		}
	}
}
