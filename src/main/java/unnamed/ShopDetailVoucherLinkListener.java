package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Opens the shop coupon action after a login check, the same target as the coupon link listener.
 */
public final class ShopDetailVoucherLinkListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailVoucherLinkListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		if (WeShopDetailPageView.checkLogin(detailView)) {
			ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getItemInfo(detailView).ownerShop.couponAction, null);
		}
	}
}
