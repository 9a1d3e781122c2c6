package unnamed;

import android.content.Intent;
import android.view.View;

final class CommentThirdImageClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Intent intent;
	private CommentItem item;

	CommentThirdImageClickListener(CommentAdapter adapter, Intent intent,
			CommentItem item) {
		this.adapter = adapter;
		this.intent = intent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// This needs at least three images. It is bound only when images.size() > 2.
		intent.putExtra("SourceID", item.images.get(2).sourceId);
		adapter.activity.startActivity(intent);
	}

}
