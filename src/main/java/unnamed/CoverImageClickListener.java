/*
 * Opens a feed card's cover image in ImageViewDialogActivity, passing feed.imageUrl as the
 * SourceID extra; the adapter attaches it only when the card has no source and a non-empty cover
 * URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;

final class CoverImageClickListener implements View.OnClickListener {
	private ModuleItem item;
	private ModuleListAdapter adapter;
	
	CoverImageClickListener(ModuleListAdapter adapter, ModuleItem item) {
		this.adapter = adapter;
		this.item = item;
    }
	
	public final void onClick(View v){
		Intent viewImageIntent = new Intent(adapter.context, ImageViewDialogActivity.class);
		viewImageIntent.putExtra("SourceID", item.detail.feed.imageUrl);
		adapter.context.startActivity(viewImageIntent);
	}
}
