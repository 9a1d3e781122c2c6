/*
 * On click, launches the couponAction of the shop that owns the item, but only when checkLogin
 * returns true; otherwise the click does nothing here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailCouponLinkListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailCouponLinkListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		if (WeShopDetailPageView.checkLogin(detailView)) {
			ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getItemInfo(detailView).ownerShop.couponAction, null);
		}
	}
}
