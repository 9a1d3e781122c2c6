/*
 * Click listener bound to one OrderAction; on a click it starts the action's ActionItem from the
 * detail page's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;

/**
 * Runs the order's main action in the detail page.
 */
public final class OrderActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private OrderAction action;

	public OrderActionClickListener(WeShopOrderDetailPage page, OrderAction action) {
		this.page = page;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(WeShopOrderDetailPage.getActivity(page), action.item, null);
	}
}
