/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's ninth image, index 8, as the
 * SourceID extra; CommentAdapter attaches it only when there are more than eight images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentNinthImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentNinthImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		intent.putExtra("SourceID", item.images.get(8).sourceId);
		adapter.activity.startActivity(intent);
	}

}
