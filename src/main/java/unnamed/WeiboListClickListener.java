package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

/**
 * A tab of a post's lists shows its list (type 1 or 2); the list's "see more" row loads its next
 * page.
 */
public final class WeiboListClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private WeiboDetailPageView view;
	private int type;

	public WeiboListClickListener(WeiboDetailPageView view, int type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		// Shows the list of the type given at construction, 1 or 2.
		WeiboDetailPageView.select(view, type);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only the see-more row reacts. Taps on entries do nothing here.
		if (parent.getItemAtPosition(position) instanceof TipItem) {
			WeiboDetailPageView.loadMore(view);
		}
	}
}
