/*
 * On click, launches the guaranteeAction of the item's owning shop through ActionLauncher, with
 * the page's activity and no login check.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailGuaranteeLinkListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailGuaranteeLinkListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getItemInfo(detailView).ownerShop.guaranteeAction, null);
	}
}
