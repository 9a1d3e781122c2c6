/*
 * Builds the options screen. onCreate replaces the base content with an OptionListLayout, and the
 * static initList fills listView and sets the header. initList needs listView assigned first,
 * which onCreate does not do itself. Each OptionItem carries a fixed code, from 1 to 7.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options: scan a code, settings, update check, share, feedback and (unless the home page
 * hides the account, extra "HideAccount") the account's pages and log out.
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		contentLayout.removeAllViews();
		contentLayout.addView(new OptionListLayout(this, this));
	}

	public static void initList(OptionListActivity activity) {
		ArrayList items = new ArrayList();
		items.add(new OptionItem(activity, activity.getString(R.string.option_scan), 1));
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.check_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_share), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.option_feedback), 5));
		// The extra defaults to false, so the account entries are shown unless the caller asks to
		// hide them.
		if (!activity.getIntent().getBooleanExtra("HideAccount", false)) {
			// The codes are not positions: account (7) is listed before logout (6).
			items.add(new OptionItem(activity, activity.getString(R.string.label_account), 7));
			items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 6));
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
		activity.setHeaderTitle(activity.getString(R.string.option_title), null);
	}
}
