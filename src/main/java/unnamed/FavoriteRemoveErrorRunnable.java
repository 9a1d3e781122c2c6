/*
 * Runs on the UI handler after a failed remove-favorite request and shows the server's status
 * message in a dialog on the detail page's activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FavoriteRemoveErrorRunnable implements Runnable 
{
	FavoriteRemoveErrorRunnable(FavoriteRequestTask task,ResponseResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() 
	{
		WeShopDetailPageView.showMessageDialog(this.task.clickListener.view,WeShopDetailPageView.getActivity(this.task.clickListener.view),this.result.status.message);
	}
	
	private FavoriteRequestTask task;
	
	private ResponseResult result;
}
