/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's first image, index 0;
 * CommentAdapter attaches it to the single-image view only when the comment has exactly one image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/** Click listener for comment image view */
final class CommentFirstImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentFirstImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The extra is rewritten on each click because the Intent is shared across the row's image
		// listeners.
		intent.putExtra("SourceID", item.images.get(0).sourceId);
		adapter.activity.startActivity(intent);
	}

}
