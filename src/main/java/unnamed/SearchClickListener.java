/*
 * Handles the send button of the comment input. Once the login check passes, it shows the loading
 * dialog and starts a thread running SearchRunnable, which posts the comment.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Add review to detail item page.
 */
public final class SearchClickListener implements View.OnClickListener
{
	public SearchClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(WeShopDetailPageView.checkLogin(this.view))
		{
			WeShopDetailPageView.getLoadingDialog(view).show();
			
			Thread thread = new Thread(new SearchRunnable(this));
			
	        thread.start();
		}
		
	}
	
	final WeShopDetailPageView view;
}
