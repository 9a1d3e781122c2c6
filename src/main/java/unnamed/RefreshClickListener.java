/*
 * Holds a row's adapter, item and list position for the background request and the later removal;
 * each click starts a new thread.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final DetailItemAdapter adapter;
    final CommentItem item;
    final int position;

    RefreshClickListener(DetailItemAdapter owner, CommentItem commentItem, int i) {
        super();
        adapter = owner;
        item = commentItem;
        position = i;
    }

    public final void onClick(View view) {
        (new Thread(new ItemFetchRunnable(this))).start();
    }
}
