/*
 * Handles the favorite button. Once the login check passes, it shows the loading dialog and starts
 * a new thread running FavoriteRequestTask, which toggles the favorite and then dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Listener to change favorite status.
 */
public final class FavoriteClickListener implements View.OnClickListener 
{
	public FavoriteClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(WeShopDetailPageView.checkLogin(this.view))
		{
			WeShopDetailPageView.getLoadingDialog(this.view).show();
			
			Thread thread = new Thread(new FavoriteRequestTask(this));
			
	        thread.start();		
		}
	}
	
	final WeShopDetailPageView view;
}
