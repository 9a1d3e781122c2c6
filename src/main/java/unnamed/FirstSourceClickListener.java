/*
 * On click, puts the sourceId of the comment's first image (index 0) into the intent as "SourceID"
 * and starts the intent from the detail page's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FirstSourceClickListener implements View.OnClickListener {
    private DetailItemAdapter host;
    private Intent intent;
    private CommentItem item;

    FirstSourceClickListener(DetailItemAdapter host, Intent intent, CommentItem item) {
        this.host = host;
        this.intent = intent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Needs at least one image; any earlier SourceID on this intent is replaced.
        intent.putExtra("SourceID", item.images.get(0).sourceId);
        WeShopDetailPageView.getActivity(host.detailPage).startActivity(intent);
    }
}
