/*
 * On click, switches the detail page to tab index 0 through setTab; the second-tab listener does
 * the same with index 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailFirstTabListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailFirstTabListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		detailView.setTab(0);
	}
}
