/*
 * Starts a reply to one comment on the detail page. A click highlights and focuses the comment
 * input, fills it with an "@name:" prefix, puts the cursor after that prefix and opens the soft
 * keyboard. It also records which comment and which author the reply targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * 回复按钮
 * 
 */
final class ReplyClickListener implements View.OnClickListener {
    private DetailItemAdapter host;
    private CommentItem item;
    private int position;

    ReplyClickListener(DetailItemAdapter host, CommentItem item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopDetailPageView.getCommentInput(host.detailPage).setBackgroundResource(2130837573);
        WeShopDetailPageView.getCommentInput(host.detailPage).requestFocus();
        WeShopDetailPageView.setReplyPrefix(host.detailPage, "@" + item.userName + ":");
        WeShopDetailPageView.getCommentInput(host.detailPage).setText(WeShopDetailPageView.getReplyPrefix(host.detailPage));
        // The userName length plus 2 covers the '@' and the ':', so for "bob" the text is "@bob:"
        // and the cursor lands at 5, the end of the prefix.
        WeShopDetailPageView.getCommentInput(host.detailPage).setSelection(item.userName.length() + 2);
        InputMethodManager im = (InputMethodManager) WeShopDetailPageView.getCommentInput(host.detailPage).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(WeShopDetailPageView.getCommentInput(host.detailPage), 0);

        // These ids are read from the adapter's list at position, not from item.
        WeShopDetailPageView.setReplyCommentId(host.detailPage, host.items.get(position).commentId);
        WeShopDetailPageView.setReplyUserId(host.detailPage, host.items.get(position).authorId);
    }
}
