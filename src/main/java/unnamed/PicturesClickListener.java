/*
 * Starts BaseActivity with the item's detail pictures under Pictures and a new ActionItem under
 * ActionItem. Only actionType is set on that ActionItem, to 200002; its other fields keep their
 * defaults.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Opens the item pictures in a new activity.
 */
public final class PicturesClickListener implements View.OnClickListener 
{
	public PicturesClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view),BaseActivity.class);
        intent.putExtra("Pictures",WeShopDetailPageView.getItemInfo(this.view).detail.pictures);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200002;
        intent.putExtra("ActionItem",actionItem);        
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
