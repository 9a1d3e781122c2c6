/*
 * On click, starts an ApiRequestTask for action type 232 with the parameter FilterType=3 and 1 as
 * its third argument, without checking login.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailFilterListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailFilterListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		
		actionItem.actionType = 232;
		actionItem.actionParam = "FilterType=3";
		new ApiRequestTask(WeShopDetailPageView.getActivity(detailView), actionItem, 1, null, null, null).execute();
	}
}
