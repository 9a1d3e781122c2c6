/*
 * Runs on the UI handler when sending a comment failed and shows the server's status message in a
 * dialog on the detail page's activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class SearchFailRunnable implements Runnable 
{
	SearchFailRunnable(SearchRunnable task,CommentSendResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() 
	{
		WeShopDetailPageView.showMessageDialog(this.task.clickListener.view,WeShopDetailPageView.getActivity(this.task.clickListener.view),this.result.status.message);
	}
	
	private SearchRunnable task;
	
	private CommentSendResult result;
}
