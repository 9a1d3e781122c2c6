package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * Lists the account's pages: user name, password, switching account and the user's details.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Removes whatever super.onCreate showed for an action before the account list is added.
		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
