/*
 * Applies a fetched OrderTotal on the handler's thread. A failed result is shown as a message.
 * Otherwise the total is stored, the discount and postage shares are each swapped within the
 * running total, and the shown price is redrawn.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class OrderTotalUpdater implements Runnable {
	private OrderTotalLoader parent;
	private OrderTotal result;
	
	OrderTotalUpdater(OrderTotalLoader parent, OrderTotal result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		if(result.result.success)
		{
			WeShopOrderSubmitView.setOrderTotal(parent.parent.view, result);
			// The share is subtracted, replaced and added back. Example: with a running total of
			// 100 and a share of 5 before setDiscount and 8 after, the total goes to 95, then to
			// 103.
			if((result.detail.count > 0) && (result.detail.subtotal != null) 
					&& (result.detail.subtotal.value != null) && (!result.detail.subtotal.value.equals("")))
			{
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.view, WeShopOrderSubmitView.getDiscountShare(parent.parent.view));
				WeShopOrderSubmitView.setDiscount(parent.parent.view, Double.parseDouble(result.detail.subtotal.value));
				WeShopOrderSubmitView.addToTotal(parent.parent.view, WeShopOrderSubmitView.getDiscountShare(parent.parent.view));
				// Shown as the view's price prefix followed by the total to two decimals.
				WeShopOrderSubmitView.getTotalView(parent.parent.view).setText(WeShopOrderSubmitView.getPricePrefix(parent.parent.view) + 
						String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.parent.view)));
			}
			// Postage is swapped in the same subtract, set, add order.
			if((result.extra != null) && (result.extra.amount != null) && (!result.extra.amount.value.equals("")))
			{
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.view, WeShopOrderSubmitView.getPostageShare(parent.parent.view));
				WeShopOrderSubmitView.setPostage(parent.parent.view, Double.parseDouble(result.extra.amount.value));
				WeShopOrderSubmitView.addToTotal(parent.parent.view, WeShopOrderSubmitView.getPostageShare(parent.parent.view));
				WeShopOrderSubmitView.getTotalView(parent.parent.view).setText(WeShopOrderSubmitView.getPricePrefix(parent.parent.view) + 
						String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(parent.parent.view)));
			}
		}
		else
		{
			WeShopOrderSubmitView.showMessage(parent.parent.view, WeShopOrderSubmitView.getActivity(parent.parent.view), result.result.message);
		}
	}
}
