package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ManageAccountActivity;

/**
 * Opens the account's pages: user name, password, switching account and the user's details.
 */
final class AccountClickListener implements View.OnClickListener {
	private OptionListAdapter parent;

	AccountClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		// Opens ManageAccountActivity from the adapter's activity. The clicked view is not used.
		parent.activity.startActivity(new Intent(parent.activity, ManageAccountActivity.class));
	}
}
