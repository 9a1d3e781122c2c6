/*
 * Sends the text of the comment input to the server on a worker thread through
 * ImageUrlBuilder.sendComment, along with the item id, the reply comment and user ids, and the
 * shop id. The outcome goes back to the UI thread: a success runnable updates the comment list, a
 * fail runnable shows the server message, and an exception shows its message through an inline
 * runnable. The loading dialog is dismissed on every path.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class SearchRunnable implements Runnable 
{
	SearchRunnable(SearchClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() 
	{
		try
		{    
			//send the new comment; reply targets are cleared when the reply prefix is gone.
			if(WeShopDetailPageView.getReplyPrefix(this.clickListener.view)==null||WeShopDetailPageView.getCommentInput(this.clickListener.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.clickListener.view))==-1)
			{
				// For example, if the user deletes the reply prefix from the input, both ids
				// become 0 before sending.
				WeShopDetailPageView.setReplyCommentId(this.clickListener.view , 0L);
				WeShopDetailPageView.setReplyUserId(this.clickListener.view,0L);
			}
			// The reply ids are read after the reset above, so the request carries either the
			// stored reply target or zeros.
			CommentSendResult result = ImageUrlBuilder.sendComment(WeShopDetailPageView.getActivity(this.clickListener.view),
														 WeShopDetailPageView.getItemId(this.clickListener.view),
														 WeShopDetailPageView.getCommentInput(this.clickListener.view).getText().toString(),
														 WeShopDetailPageView.getReplyCommentId(this.clickListener.view),
														 WeShopDetailPageView.getReplyUserId(this.clickListener.view),
														 WeShopDetailPageView.getItemInfo(this.clickListener.view).goods.shopId,
														 ""
														 );
			if(result.status.success)
			{
				WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new SearchSuccessRunnable(this,result));
			}
			else
			{
				WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new SearchFailRunnable(this,result));
			}
			
			WeShopDetailPageView.getLoadingDialog(this.clickListener.view).dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(this.clickListener.view).dismiss();
			// The exception message is shown through the UI handler because dialogs cannot be
			// opened from this worker thread.
			WeShopDetailPageView.getUiHandler(this.clickListener.view).post(new Runnable()
			{
				@Override
				public void run()
				{
					WeShopDetailPageView.showMessageDialog(clickListener.view,WeShopDetailPageView.getActivity(clickListener.view),e.getMessage());
				}
			});
		}
	}
	
	final SearchClickListener clickListener;
}
