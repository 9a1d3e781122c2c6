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
        WeShopDetailPageView.getQuantityInput(host.detailPage).setBackgroundResource(2130837573);
        WeShopDetailPageView.getQuantityInput(host.detailPage).requestFocus();
        WeShopDetailPageView.setCachedTitle(host.detailPage, "@" + item.nickname + ":");
        WeShopDetailPageView.getQuantityInput(host.detailPage).setText(WeShopDetailPageView.getCachedTitle(host.detailPage));
        // Puts the cursor after the prefix: "@" and ":" add 2 characters, so "bob" gives position
        // 5.
        WeShopDetailPageView.getQuantityInput(host.detailPage).setSelection(item.nickname.length() + 2);
        InputMethodManager im = (InputMethodManager) WeShopDetailPageView.getQuantityInput(host.detailPage).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(WeShopDetailPageView.getQuantityInput(host.detailPage), 0);

        // These run after the text is set, so the cached title is overwritten with the author id
        // once the visible prefix is shown.
        WeShopDetailPageView.setCloseTime(host.detailPage, host.items.get(position).id);
        WeShopDetailPageView.setCachedTitle(host.detailPage, host.items.get(position).authorId);
    }
}
