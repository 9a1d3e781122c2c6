/*
 * Updates the detail page on the UI thread after the server accepted a favorite. It shows the
 * favorite users block, refreshes the count, switches the icon, marks the item as favorited and
 * puts the returned user first in the favorite users. It then rebinds the grid with a new adapter
 * over that list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FavoriteAddSuccessRunnable implements Runnable 
{
	FavoriteAddSuccessRunnable(FavoriteRequestTask task,ResponseResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() 
	{
		WeShopDetailPageView.getFavoriteUserLayout(this.task.clickListener.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.updateFavoriteCount(this.task.clickListener.view);
		WeShopDetailPageView.getFavoriteIcon(this.task.clickListener.view).setImageResource(R.drawable.favoriteselected);
        WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favorited = true;
        WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.add(0,this.result.user);
        // The list is capped at six users: when a prepend makes it seven, the last entry is
        // dropped.
        if(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.size()>6)
        {
        	WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.remove(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers.size()-1);
        }
        FavoriteAdapter adapter = new FavoriteAdapter(this.task.clickListener.view,WeShopDetailPageView.getItemInfo(this.task.clickListener.view).goods.favoriteUsers);
        WeShopDetailPageView.getFavoriteUserGrid(this.task.clickListener.view).setAdapter(adapter);
	}
	
	private FavoriteRequestTask task;
	
	private ResponseResult result;
}
