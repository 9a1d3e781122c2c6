package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 1.
 */
public final class ShopDetailSecondTabListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailSecondTabListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public void onClick(View view) {
		detailView.setTab(1);
	}
}
