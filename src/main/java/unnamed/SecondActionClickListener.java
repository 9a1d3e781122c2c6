package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;

/**
 * Runs the second of the order's other actions, taken from the page's order.
 */
public final class SecondActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	public SecondActionClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		// The order must have at least two actions; get(1) throws IndexOutOfBoundsException
		// otherwise.
		ActionLauncher.startAction(WeShopOrderDetailPage.getActivity(page), WeShopOrderDetailPage.getOrder(page).actions.get(1).item, null);
	}
}
