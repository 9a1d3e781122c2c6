/*
 * Button handler held by a BuyCountClickListener; it reaches the order view through that
 * listener's view field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

/**
 * Closes the count dialog of the owning view.
 */
final class OrderSubmitDismissListener implements View.OnClickListener {
	private BuyCountClickListener host;
	
	OrderSubmitDismissListener(BuyCountClickListener host)
	{
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(host.view).dismiss();
	}
}
