/*
 * On click, and only for a logged-in user, starts a ShopCartTask for an ActionItem of type 250
 * that has no parameter; any exception is only printed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailBuyListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailBuyListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		try {
			if (WeShopDetailPageView.checkLogin(detailView)) {
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 250;
				new ShopCartTask(WeShopDetailPageView.getActivity(detailView), actionItem, 0, null, null, null).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
