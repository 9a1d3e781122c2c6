package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Runs the action attached to the current item.
 */
public final class PurchaseClickListener implements View.OnClickListener
{
	public PurchaseClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The action is taken from the reviews section of the detail.
		ActionLauncher.runPairTask(WeShopDetailPageView.getActivity(this.view),WeShopDetailPageView.getItemInfo(this.view).properties.moreInfo, null);
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
