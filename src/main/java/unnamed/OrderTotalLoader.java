/*
 * Fetches the order total on a worker thread using the selected city's id and name, the quantity
 * and the SKU id. It then posts an OrderTotalUpdater to the view's handler; a failure is only
 * logged and posts nothing.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class OrderTotalLoader implements Runnable {
	final OrderSubmitResultListener parent;
	
	OrderTotalLoader(OrderSubmitResultListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			OrderTotal orderTotal = ImageUrlBuilder.fetchOrderTotal
					(WeShopOrderSubmitView.getActivity(parent.view), WeShopOrderSubmitView.getSelectedCity(parent.view).id, 
					WeShopOrderSubmitView.getQuantity(parent.view), WeShopOrderSubmitView.getSkuId(parent.view), WeShopOrderSubmitView.getSelectedCity(parent.view).name);
			WeShopOrderSubmitView.getHandler(parent.view).post(new OrderTotalUpdater(this, orderTotal));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
