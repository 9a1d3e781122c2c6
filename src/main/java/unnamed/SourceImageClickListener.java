/*
 * Opens the feed's shared source image, feed.source.imageUrl, in ImageViewDialogActivity as the
 * SourceID extra; the adapter attaches it only in its non-null-source branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;

final class SourceImageClickListener implements View.OnClickListener {
	private ModuleItem item;
	private ModuleListAdapter adapter;
	
	SourceImageClickListener(ModuleListAdapter adapter, ModuleItem item) {
		this.adapter = adapter;
		this.item = item;
    }
	
	public final void onClick(View v) {
		Intent viewImageIntent = new Intent(adapter.context, ImageViewDialogActivity.class);
		viewImageIntent.putExtra("SourceID", item.detail.feed.source.imageUrl);
		adapter.context.startActivity(viewImageIntent);
	}
}
