/*
 * Runs on a background thread after a row's count button is tapped. It sends the request for the
 * row's comment id and posts to the UI handler either a message dialog, on a failed result, or the
 * fade-and-remove animation, on success. Exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class ItemFetchRunnable implements Runnable {
    final RefreshClickListener listener;

    ItemFetchRunnable(RefreshClickListener listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        try {
            ApiResult result = ImageUrlBuilder.likeComment(WeShopDetailPageView.getActivity(listener.adapter.detailPage), listener.item.commentId);
            if (!result.success)
                WeShopDetailPageView.getUiHandler(listener.adapter.detailPage).post(new ItemFetchSuccessRunnable(this, result));
            else
                WeShopDetailPageView.getUiHandler(listener.adapter.detailPage).post(new FadeAnimationRunnable(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
