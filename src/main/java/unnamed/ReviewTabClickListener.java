package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 2 once clicked.
 */
public final class ReviewTabClickListener implements View.OnClickListener 
{
	public ReviewTabClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Tab 2 is the review tab on the detail page.
		this.view.setTab(2);
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
