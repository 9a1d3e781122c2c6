/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's first image, index 0, as the
 * SourceID extra; CommentAdapter attaches it to the first grid view whenever any image exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		intent.putExtra("SourceID", item.images.get(0).sourceId);
		adapter.activity.startActivity(intent);
	}

}
