/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's second image, index 1, as the
 * SourceID extra; CommentAdapter attaches it only when there is more than one image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentSecondImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentSecondImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		intent.putExtra("SourceID", item.images.get(1).sourceId);
		adapter.activity.startActivity(intent);
	}

}
