package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Opens the action of the third entry in the item's links; fewer than three links throws on click.
 */
public final class ShopDetailContactListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailContactListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), ((DetailLinkItem) WeShopDetailPageView.getItemInfo(detailView).links.get(2)).action, null);
	}
}
