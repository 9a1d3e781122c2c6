/*
 * While the page's enabled flag is set, a click reveals the info layout, flips the header image
 * and starts a scroll animation. Otherwise, for a logged-in user, it launches action type 230 with
 * the item id, SKU id and quantity as a query string.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailBuyOrCartListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailBuyOrCartListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		if (WeShopDetailPageView.getEnabledFlag(detailView)) {
			WeShopDetailPageView.getInfoLayout(detailView).setVisibility(View.VISIBLE);
			// View.setRotation exists only from API level 11, so older devices skip flipping the
			// header image.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getHeaderImage(detailView).setRotation(180.0F);
			}
			
			// The task receives two integers: the absolute height of the info layout and 15.
			new ScrollAnimTask(detailView).execute(new Integer[] {Integer.valueOf(Math.abs(WeShopDetailPageView.getInfoLayout(detailView).getHeight())), Integer.valueOf(15)});
		} else if (WeShopDetailPageView.checkLogin(detailView)) {
			// Example: item 12, SKU 34 and quantity 2 give ?ItemID=12&SkuID=34&BuyCount=2.
			String query = "?ItemID=" + WeShopDetailPageView.getItemId(detailView) + "&SkuID=" + WeShopDetailPageView.getSelectedSkuId(detailView) + "&BuyCount=" + WeShopDetailPageView.getQuantityRange(detailView).getValue();
			ActionItem actionItem = new ActionItem();
			
			actionItem.actionType = 230;
			actionItem.actionParam = query;
			ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
		}
	}
}
