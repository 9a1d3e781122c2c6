/*
 * Opens ImageViewDialogActivity with the sourceId of a comment's fifth image, index 4, as the
 * SourceID extra; CommentAdapter attaches it only when there are more than four images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentFifthImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentFifthImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		intent.putExtra("SourceID", item.images.get(4).sourceId);
		adapter.activity.startActivity(intent);
	}

}
