/*
 * Updates the detail page on the UI thread after the server removed a favorite. It refreshes the
 * count, restores the plain icon, clears the favorited flag and takes the returned user out of the
 * favorite users. The grid is rebound only while some users remain; when none are left the whole
 * block is hidden.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FavoriteRemoveSuccessRunnable implements Runnable 
{
	FavoriteRemoveSuccessRunnable(FavoriteRequestTask task,ResponseResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() 
	{
		WeShopDetailPageView.updateFavoriteCount(this.task.clickListener.view);
		WeShopDetailPageView.getFavoriteIcon(this.task.clickListener.view).setImageResource(R.drawable.favorite);
        WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favorited = false;
        // Scans from the end and removes only the first user whose id equals the id of the
        // result's user.
        for(int i=WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.size()-1;i>=0;i--)
        {
        	if(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.get(i).id==this.result.user.id)
        	{
        		WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.remove(i);
        		break;
        	}
        }
        if(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.size()>0)
        {
	        FavoriteAdapter adapter = new FavoriteAdapter(this.task.clickListener.view,WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers);
	        WeShopDetailPageView.getFavoriteUserGrid(this.task.clickListener.view).setAdapter(adapter);
        }
        else
        {
        	// With no users left there is nothing to show, so the layout is hidden rather than
        	// bound to an empty adapter.
        	WeShopDetailPageView.getFavoriteUserLayout(this.task.clickListener.view).setVisibility(View.GONE);
        }
	}
	
	private FavoriteRequestTask task;
	
	private ResponseResult result;
}
