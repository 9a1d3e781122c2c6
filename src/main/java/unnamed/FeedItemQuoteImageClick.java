/*
 * Opens a quoted item's image in ImageViewDialogActivity, passing its URL as the "SourceID" extra;
 * the adapter attaches it only when the quote's image URL is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;

final class FeedItemQuoteImageClick implements View.OnClickListener {
	FeedItemQuoteImageClick(PersonDetailItemAdapter adapter, QuoteItem quote) {
		this.adapter = adapter;
		this.quote = quote;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", quote.imageUrl);
		adapter.activity.startActivity(intent);
	}
	
	private PersonDetailItemAdapter adapter;
	private QuoteItem quote;
}
