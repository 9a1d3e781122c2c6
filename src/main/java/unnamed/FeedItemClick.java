/*
 * Runs a feed row's own action through ActionLauncher, using the adapter's activity as the
 * context.
 */
package unnamed;

import android.view.View;

final class FeedItemClick implements View.OnClickListener {
	FeedItemClick(PersonDetailItemAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(adapter.activity, item.action, null);
	}
	
	private PersonDetailItemAdapter adapter;
	private FeedItem item;
}
