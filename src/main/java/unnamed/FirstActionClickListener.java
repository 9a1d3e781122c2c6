package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;

/**
 * Runs the first of the order's other actions in the detail page.
 */
public final class FirstActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private OrderAction action;

	public FirstActionClickListener(WeShopOrderDetailPage page, OrderAction action) {
		this.page = page;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		// The action's item starts from the page's activity, with no third argument.
		ActionLauncher.startAction(WeShopOrderDetailPage.getActivity(page), action.item, null);
	}
}
