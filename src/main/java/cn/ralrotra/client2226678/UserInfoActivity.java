/*
 * Shows the user's details with one Runnable used twice, chosen by whether lines is null. The
 * first pass runs on a new thread, requests the user info and fills lines. The second pass is
 * posted to the main thread and shows lines in the list.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.HttpClient;

/**
 * Shows the logged-in user's details from /passport/UserInfo: name, id, e-mail and registration time.
 */
public class UserInfoActivity extends BaseActivity implements Runnable {
	private Handler handler = new Handler();
	private ListView listView;
	private String[] lines;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		contentLayout.removeAllViews();
		View.inflate(this, R.layout.activity_list, contentLayout);
		listView = (ListView) findViewById(R.id.list);
		setHeaderTitle(getString(R.string.label_userinfo), null);
		new Thread(this).start();
	}

	/** Off the main thread it loads the details and posts itself back, where it shows them. */
	@Override
	public void run() {
		// Non-null lines means this is the posted pass on the main thread.
		if (lines != null) {
			listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, lines));
			return;
		}
		try {
			String answer = HttpClient.request(this, AppConfig.getBaseUrl(this, "") + "/passport/UserInfo."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(this), 0, false, true);
			ApiResult status = new ApiResult(answer);
			JSONObject json = new JSONObject(answer);
			// A failed status shows a single line with the server's message and ignores the other
			// fields.
			lines = !status.success ? new String[] { status.message } : new String[] {
					getString(R.string.info_username) + "：" + json.optString("UserName"),
					getString(R.string.userinfo_id) + "：" + json.optLong("UserID"),
					getString(R.string.userinfo_email) + "：" + json.optString("Email"),
					getString(R.string.userinfo_regtime) + "：" + json.optString("RegTime") };
		} catch (Exception e) {
			// String.valueOf turns a null message into "null", so the list always gets an entry.
			lines = new String[] { String.valueOf(e.getMessage()) };
		}
		// Posted on success and on failure alike, so the list always shows something.
		handler.post(this);
	}
}
