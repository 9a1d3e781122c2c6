package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.CheckNewService;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.main;
import cn.ralrotra.push.TuisongService;

/**
 * Logs out: forgets the saved login, stops the background checks and closes the app, so its next
 * start asks for a login.
 */
final class LogoutClickListener implements View.OnClickListener {
	private OptionListAdapter owner;

	LogoutClickListener(OptionListAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onClick(View v) {
		OptionListActivity activity = owner.activity;
		// commit() writes synchronously, so the cleared login is stored before the application is
		// refreshed below.
		activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
		AppConfig.loginString = "";
		main.loggedIn = false;
		// Both services are stopped so neither keeps running for the logged-out account.
		activity.stopService(new Intent(activity, CheckNewService.class));
		activity.stopService(new Intent(activity, TuisongService.class));
		MyApplication.instance.refresh();
	}
}
