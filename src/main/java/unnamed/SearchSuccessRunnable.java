/*
 * Resets the comment input after a comment was sent, puts the returned comment at the head of the
 * item's comment list, and then selects tab 0. The input is emptied, the soft keyboard hidden, its
 * background restored and its focus cleared. A list of one or two comments just gets the new one
 * prepended. A longer list first loses index 2, so its size stays the same.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import java.util.ArrayList;

final class SearchSuccessRunnable implements Runnable 
{
	SearchSuccessRunnable(SearchRunnable task,CommentSendResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() 
	{
		//Clear text area
		WeShopDetailPageView.getCommentInput(this.task.clickListener.view).setText("");
		
		// Hides the keyboard by passing the input's window token to the input method manager.
		WeShopDetailPageView.getInputManager(this.task.clickListener.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.task.clickListener.view).getWindowToken(),0);
		
		//un-highlight the input box
		WeShopDetailPageView.getCommentInput(this.task.clickListener.view).setBackgroundResource(R.drawable.searchbar_background);
		
		//clear focus on input box
		WeShopDetailPageView.getCommentInput(this.task.clickListener.view).clearFocus();

		// A null or empty list goes to the else branch, which builds a list holding only this
		// comment.
		if(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items!=null&&WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.size()>0)
		{
			if(WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.size()>0&&WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.size()<=2)
			{
				//prepend the new comment while there are at most two comments.
				WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.add(0,result.comment);
				WeShopDetailPageView.getCommentAdapter(this.task.clickListener.view).notifyDataSetChanged();
			}
			else
			{
				//drop the third comment before prepending the new one.
				WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.remove(2);
				// For example, comments A, B, C become N, A, B.
				WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.add(0,result.comment);
				WeShopDetailPageView.getCommentAdapter(this.task.clickListener.view).notifyDataSetChanged();
			}
		}
		else
		{
			// This branch creates a new list, makes the list view visible, and binds a new
			// DetailItemAdapter over that list.
			WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items = new ArrayList<>();
			WeShopDetailPageView.getCommentList(this.task.clickListener.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items.add(result.comment);
			WeShopDetailPageView.setCommentAdapter(this.task.clickListener.view,new DetailItemAdapter(this.task.clickListener.view,WeShopDetailPageView.getItemInfo(this.task.clickListener.view).properties.items));
			WeShopDetailPageView.getCommentList(this.task.clickListener.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.task.clickListener.view));
		}
		
		//draw the first tab selected.
		this.task.clickListener.view.setTab(0);
	}
	
	private SearchRunnable task;
	
	private CommentSendResult result;
}
