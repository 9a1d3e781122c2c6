package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Used to refresh detail page view.
 */
public final class DetailPageLoader implements RefreshListener
{
	public DetailPageLoader(WeShopDetailPageView view,ItemInfo item)
	{
		this.view = view;
		this.itemInfo = item;
	}
	
	@Override
	public void onRefresh()
	{
		// A logged-out user gets a login check, which also receives the cart flag; a logged-in
		// user only gets a cart count refresh, and only when the cart is enabled.
		if(!MyApplication.loggedIn)
		{
			LoginCheckTask checkTask = new LoginCheckTask(WeShopDetailPageView.getActivity(this.view),WeShopDetailPageView.getUiHandler(this.view),WeShopDetailPageView.getCartCountView(this.view),this.itemInfo.settings.cartEnabled);
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
	   		{
				// On Honeycomb and later, tasks run on the shared AsyncTask thread pool, in parallel
				// rather than on the shared serial executor.
				checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	     	}
	   		else
	   		{
	   			checkTask.execute();
	   		}
		}
		else
		{
			if(this.itemInfo.settings.cartEnabled)
			{
				CartCountTask task = new CartCountTask(WeShopDetailPageView.getActivity(this.view),WeShopDetailPageView.getUiHandler(this.view),WeShopDetailPageView.getCartCountView(this.view));
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
				{
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		        }
				else
				{
			    	task.execute();
			    }
			}
		}
	}
	
	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
	
	/**
	 * item info used for the loading process.
	 */
	private ItemInfo itemInfo;
}
