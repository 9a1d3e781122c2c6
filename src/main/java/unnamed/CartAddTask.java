/*
 * Adds the selected item, SKU and quantity to the cart on a worker thread, which
 * ShopDetailExpandListener starts. Once checkLogin passes, it posts the loading dialog's show to
 * the UI handler. It then builds a request URL from the base URL, page extension, ids, quantity
 * and common parameters, and sends it through HttpClient. A successful status with a positive cart
 * count hands the response to CartAddResultRunnable. A failed status posts a toast with the server
 * message, and an exception is printed and shown as a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class CartAddTask implements Runnable {
	final ShopDetailExpandListener owner;
	
	CartAddTask(ShopDetailExpandListener owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			// When checkLogin returns false, nothing is requested and only the dialog dismiss
			// below runs.
			if (WeShopDetailPageView.checkLogin(this.owner.detailView)) {
				WeShopDetailPageView.getUiHandler(this.owner.detailView).post(WeShopDetailPageView.getLoadingDialog(this.owner.detailView)::show);
			
				BaseActivity activity = WeShopDetailPageView.getActivity(this.owner.detailView);
				long itemId = WeShopDetailPageView.getItemId(this.owner.detailView);
				long skuId = WeShopDetailPageView.getSelectedSkuId(this.owner.detailView);
				int quantity = WeShopDetailPageView.getQuantityRange(this.owner.detailView).getValue();
				String serverUrl = AppConfig.getBaseUrl(activity, "");
				// Example: item 12, SKU 34 and quantity 2 give
				// base/weshop/order/WsShopCartAdd.ext?ItemID=12&SkuId=34&Num=2, followed by the
				// common parameters.
				StringBuilder urlBuilder = new StringBuilder().append(serverUrl).append("/weshop/order/WsShopCartAdd.").append(AppConfig.pageExtension).append("?ItemID=").append(itemId).append("&SkuId=").append(skuId).append("&Num=").append(quantity);
				String commonParams = AppConfig.getCommonParams(activity);
				urlBuilder.append(commonParams);
				
				CartAddResponse response = new CartAddResponse(HttpClient.request(activity, urlBuilder.toString(), 0, true, false));
				if (response.status.success) {
					// A successful add that reports a count of zero or less shows neither a toast
					// nor the badge.
					if (response.cartCount > 0) {
						WeShopDetailPageView.getUiHandler(this.owner.detailView).post(new CartAddResultRunnable(this, response));
					}
				} else {
					WeShopDetailPageView.getUiHandler(this.owner.detailView).post(() -> Toast.makeText(WeShopDetailPageView.getActivity(this.owner.detailView), response.status.message, Toast.LENGTH_SHORT).show());
				}
			}
			
			WeShopDetailPageView.getLoadingDialog(this.owner.detailView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(this.owner.detailView).dismiss();
			WeShopDetailPageView.getUiHandler(this.owner.detailView).post(() -> Toast.makeText(WeShopDetailPageView.getActivity(this.owner.detailView), e.getMessage().toString(), Toast.LENGTH_SHORT).show());
		}
	}
}
