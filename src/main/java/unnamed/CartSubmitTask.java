/*
 * Submits the cart as an order on the worker thread started by the checkout starter. It first
 * appends each non-empty seller comment to the cart view's appended text. It then builds the
 * submit URL from the view's state, sends it and dismisses the loading dialog. On success it sets
 * the activity result to 10009 and opens either the pay screen or a confirmation screen. On
 * failure it posts the server's message back through the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.WeShopPayActivity;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask
	implements Runnable {
	final CheckoutStarter starter;

	CartSubmitTask(CheckoutStarter starter)
	{
		this.starter = starter;
	}

	@Override
	public final void run()
	{
		try {
			int i;
			for(i = 0; i < starter.parent.cartView.holders.size(); i++) {
				// A shop with an empty comment adds nothing. For example, a shop with id 7 and
				// comment "fast" adds "&sellerComment_7=fast".
				if(((ShopHolder)starter.parent.cartView.holders.get(i)).comment.equals(""))
					continue;
				WeShopOrderCartView.setAppendedText(starter.parent.cartView, "&sellerComment_" + ((ShopHolder)starter.parent.cartView.holders.get(Integer.valueOf(i))).shopId + "=" + URLEncoder.encode(((ShopHolder)starter.parent.cartView.holders.get(Integer.valueOf(i))).comment));
			}
			BaseActivity activity = WeShopOrderCartView.getActivity(starter.parent.cartView);
			String ids = WeShopOrderCartView.getDeliverIds(starter.parent.cartView);
			String text = WeShopOrderCartView.getAppendedText(starter.parent.cartView);
			String q = WeShopOrderCartView.getQueryParams(starter.parent.cartView);
			long id = WeShopOrderCartView.getSelectedId(starter.parent.cartView);
			String orderId = WeShopOrderCartView.getData(starter.parent.cartView).orderIdentity;
			// The appended text and query params are added as they are: each comment was URL-encoded
			// when it was appended, so their "&" and "=" separators stay separators.
			String httpUrl = (new StringBuilder()).append(AppConfig.getBaseUrl(activity, "")).append("/weshop/order/WsOrderCartSubmit.").append(AppConfig.pageExtension).append("?CartID=").append(ids).append(text).append(q).append("&ReceiverId=").append(id).append("&OrderIdentity=").append(orderId).append(AppConfig.getCommonParams(activity)).toString();
			// The request runs on this thread. Its reply is wrapped in a SubmitResponse, whose
			// status, needPay and tids decide what happens next.
			SubmitResponse response = new SubmitResponse(HttpClient.request(activity, httpUrl, 0, true, false));
			WeShopOrderCartView.getLoadingDialog(starter.parent.cartView).dismiss();
			if(response.status.success) {
				Intent intent = new Intent();
				WeShopOrderCartView.getActivity(starter.parent.cartView).setResult(10009, intent);
				// When needPay is set, the transaction ids go to the pay screen. Otherwise the
				// host activity opens action type 200003 with buyok set. Both wait under request
				// code 60234.
				if(response.needPay) {
					intent = new Intent(WeShopOrderCartView.getActivity(starter.parent.cartView), WeShopPayActivity.class);
					intent.putExtra("TIDs", response.tids);
					WeShopOrderCartView.getActivity(starter.parent.cartView).startActivityForResult(intent, 60234);
				} else {
					intent = new Intent(WeShopOrderCartView.getActivity(starter.parent.cartView), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(starter.parent.cartView).startActivityForResult(intent, 60234);
				}
			} else {
				// The failure message is shown through the view's handler rather than from this
				// worker thread.
				WeShopOrderCartView.getHandler(starter.parent.cartView).post(new SubmitResultRunnable(this, response));
			}
		}
		catch(Exception exception) {
			// On any exception the loading dialog is still dismissed, and nothing else is shown.
			WeShopOrderCartView.getLoadingDialog(starter.parent.cartView).dismiss();
			exception.printStackTrace();
		}
	}
}
