/*
 * Recomputes shipping on its own thread after a new receiver is chosen. It requests the fee with
 * the cart's deliver ids, the receiver's city and the selected receiver id. It then posts the
 * response to the cart view's handler.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

final class ShippingFeeLoader
	implements Runnable
{
	final ReceiverResultCallback owner;

	private ReceiverInfo receiver;

	ShippingFeeLoader(ReceiverResultCallback owner, ReceiverInfo receiver)
	{
		this.owner = owner;
		this.receiver = receiver;
	}

	@Override
	public final void run()
	{
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(owner.cartView);
			String deliverIds = WeShopOrderCartView.getDeliverIds(owner.cartView);
			int cityId = receiver.cityId;
			// The result callback sets this id to the receiver's id before it starts this thread.
			long selectedId = WeShopOrderCartView.getSelectedId(owner.cartView);
			String httpUrl = (new StringBuilder()).append(AppConfig.getBaseUrl(activity, "")).append("/weshop/order/WsOrderCartYunfeiCalculator.").append(AppConfig.pageExtension).append("?&cartId=").append(deliverIds).append("&cityId=").append(cityId).append("&receiverId=").append(selectedId).append(AppConfig.getCommonParams(activity)).toString();
			ShippingFeeResponse response = new ShippingFeeResponse(HttpClient.request(activity, httpUrl, 0, true, false));
			WeShopOrderCartView.getHandler(owner.cartView).post(new ShippingFeeResultRunnable(this, response));
		}
		catch(Exception exception) {
			// Failures are only logged, and nothing is posted to the handler.
			exception.printStackTrace();
		}
	}
}
