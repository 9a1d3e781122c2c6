/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's fourth image, index 3, as the
 * SourceID extra; CommentAdapter attaches it only when there are more than three images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentFourthImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentFourthImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		intent.putExtra("SourceID", item.images.get(3).sourceId);
		adapter.activity.startActivity(intent);
	}

}
