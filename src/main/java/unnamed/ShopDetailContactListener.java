package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Opens the action of the third recommended goods; fewer than three throws on click.
 */
public final class ShopDetailContactListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailContactListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), ((DetailItem) WeShopDetailPageView.getItemInfo(detailView).recommends.get(2)).action, null);
	}
}
