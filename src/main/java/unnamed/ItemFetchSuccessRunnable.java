/*
 * Posted when the per-comment request returns a failed result; it shows the result's message in a
 * dialog on the detail page, on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class ItemFetchSuccessRunnable implements Runnable {
    private ApiResult result;
    private ItemFetchRunnable task;

    ItemFetchSuccessRunnable(ItemFetchRunnable fetchTask, ApiResult apiResult) {
        super();
        task = fetchTask;
        result = apiResult;
    }

    public final void run() {
        WeShopDetailPageView.showMessageDialog(task.listener.adapter.detailPage, WeShopDetailPageView.getActivity(task.listener.adapter.detailPage), result.message);
    }
}
