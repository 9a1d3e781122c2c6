/*
 * Opens the image viewer at a comment's ninth image: the click puts images.get(8).sourceId into
 * the row's shared intent as SourceID and starts the activity, so the list must hold at least nine
 * images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class NinthImageClickListener implements View.OnClickListener {
    private DetailItemAdapter adapter;
    private Intent intent;
    private CommentItem item;

    NinthImageClickListener(DetailItemAdapter owner, Intent viewerIntent, CommentItem commentItem) {
        super();
        adapter = owner;
        intent = viewerIntent;
        item = commentItem;
    }

    public final void onClick(View view) {
        intent.putExtra("SourceID", ((ImageInfo) item.images.get(8)).sourceId);
        WeShopDetailPageView.getActivity(adapter.detailPage).startActivity(intent);
    }
}
