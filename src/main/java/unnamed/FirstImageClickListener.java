/*
 * Opens the image viewer at a comment's first image: on click it stores that image's sourceId as
 * the SourceID extra on the row's shared intent and starts the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FirstImageClickListener implements View.OnClickListener {
    private DetailItemAdapter adapter;
    private Intent intent;
    private CommentItem item;

    FirstImageClickListener(DetailItemAdapter owner, Intent viewerIntent, CommentItem commentItem) {
        super();
        adapter = owner;
        intent = viewerIntent;
        item = commentItem;
    }

    public final void onClick(View view) {
        intent.putExtra("SourceID", item.images.get(0).sourceId);
        WeShopDetailPageView.getActivity(adapter.detailPage).startActivity(intent);
    }
}
