/*
 * Each click writes the sourceId of image index 6 into the shared intent as SourceID and starts it
 * through the adapter's activity. The list needs at least seven images, or get throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class SourceTab6ClickListener implements View.OnClickListener
{
	SourceTab6ClickListener(CommentAdapter page,Intent intent,CommentItem item)
	{
		this.page = page;
		this.intent = intent;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) 
	{	
		intent.putExtra("SourceID", item.images.get(6).sourceId);
		
		//launch the activity
		page.activity.startActivity(intent);
	}
	
	private CommentAdapter page;
	
	private CommentItem item;
	
	private Intent intent;
}
