package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Opens the shop service action for the item shown in the detail page.
 */
public final class ShopDetailServiceLinkListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailServiceLinkListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getItemInfo(detailView).ownerShop.serviceAction, null);
	}
}
