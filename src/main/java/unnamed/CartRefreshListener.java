package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

/**
 * Shows the order's rows again, e.g. after a new receiver changed the shops' delivery fees.
 */
public final class CartRefreshListener implements RefreshListener {
	private CartAdapter adapter;

	public CartRefreshListener(WeShopOrderCartView view, CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh() {
		// Redraws the rows from what the adapter already holds; nothing is loaded again.
		adapter.notifyDataSetChanged();
	}
}
