/*
 * Check-update button handler that starts a new background thread running UpdateCheckRunnable on
 * each click.
 */
package unnamed;

import android.view.View;

/**
 * 检查更新事件
 */
final class UpdateClickListener implements View.OnClickListener {
	final OptionListAdapter owner;
	
	UpdateClickListener(OptionListAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public final void onClick(View v)
	{
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
