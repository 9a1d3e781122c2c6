/*
 * Settings button handler that opens LocalSettingsActivity from the option list adapter's
 * activity; each click starts a new settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.LocalSettingsActivity;

/**
 * 设置按钮事件
 */
final class SettingsButtonListener implements View.OnClickListener {
	private OptionListAdapter adapter;
	
	SettingsButtonListener(OptionListAdapter owner) {
		adapter = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
