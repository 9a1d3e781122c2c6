/*
 * On click, launches the adAction from the detail page's item info through ActionLauncher, with
 * the page's activity and no login check.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailAdLinkListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailAdLinkListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getItemInfo(detailView).adAction, null);
	}
}
