/*
 * Opens a feed row's picture in ImageViewDialogActivity, passing its URL as the "SourceID" extra.
 * The adapter attaches it only when the row shows a picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;

final class FeedItemImageClick implements View.OnClickListener {
	FeedItemImageClick(PersonDetailItemAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.pictureUrl);
		adapter.activity.startActivity(intent);
	}
	
	private PersonDetailItemAdapter adapter;
	private FeedItem item;
}
