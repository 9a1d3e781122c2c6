/*
 * Runs on a worker thread started by FavoriteClickListener and toggles the item's favorite on the
 * server. A favorited item gets the delete request and any other item gets the add request. Each
 * response is parsed into a ResponseResult. On success the favorite count is adjusted here and a
 * success runnable is posted to the UI handler; otherwise an error runnable carrying the server
 * message is posted. The loading dialog is dismissed on both the normal path and the exception
 * path.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FavoriteRequestTask implements Runnable
{
	FavoriteRequestTask(FavoriteClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() 
	{
		try
		{
			if(WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.favorited)
            {
            	//cancel favorite
                BaseActivity activity = WeShopDetailPageView.getActivity(this.clickListener.view);
                long itemId = WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.itemId;
                long gid = WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.gid;
                // The URL joins the base URL, the delete page with the configured extension, the
                // item id and gid, and the common parameters.
                String messageUrl = AppConfig.getBaseUrl(activity,"")+"/weshop/item/WsUserFavDel."+AppConfig.pageExtension+"?itemId="+itemId+"&gid="+gid+AppConfig.getCommonParams(activity);					
				String responseText = HttpClient.request(activity,messageUrl,0,true,false);				
				ResponseResult result = new ResponseResult(responseText);
				// The count changes only once the server has done the removal.
				if(!result.status.success)
				{
					WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new FavoriteRemoveErrorRunnable(this,result));
				}
				else
				{
					WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.favoriteCount--;
					WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new FavoriteRemoveSuccessRunnable(this,result));
				}
            }
            else
            {
            	//add favorite
                BaseActivity activity = WeShopDetailPageView.getActivity(this.clickListener.view);
                long itemId = WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.itemId;
                long gid = WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.gid;
                // Built like the delete URL but pointing at the add page.
                String messageUrl = AppConfig.getBaseUrl(activity,"")+"/weshop/item/WsUserFavAdd."+AppConfig.pageExtension+"?ItemId="+itemId+"&gid="+gid+AppConfig.getCommonParams(activity);					
				String responseText = HttpClient.request(activity,messageUrl,0,true,false);				
				ResponseResult result = new ResponseResult(responseText);
				if(!result.status.success)
				{
					WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new FavoriteAddErrorRunnable(this,result));
				}
				else
				{
					// As with removal, the count is changed before the runnable is posted, so it
					// already holds the new value when that runnable runs.
					WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.favoriteCount++;
					WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new FavoriteAddSuccessRunnable(this,result));
				}
            }
			
			WeShopDetailPageView.getLoadingDialog(this.clickListener.view).dismiss();
		}
		catch(Exception e)
		{
			// Any exception while building, sending or parsing only closes the dialog and logs the
			// exception: no message is shown and the favorite state and count stay as they were.
			WeShopDetailPageView.getLoadingDialog(this.clickListener.view).dismiss();
			
			e.printStackTrace();
		}
	}
	
	final FavoriteClickListener clickListener;
}
