/*
 * Loads the detail HTML page, meant to run off the UI thread, and routes the outcome. Success
 * renders the HTML and dismisses the loading dialog. A failed status is posted through the view's
 * handler as a result message. An exception posts a retry-or-finish error dialog.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

public final class CommodityLoadRunnable
  implements Runnable
{
  final CommodityDetailPageView view;

  public CommodityLoadRunnable(CommodityDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    // The loading flag makes a second run a no-op while it is set.
    if (!CommodityDetailPageView.isLoading(this.view)) {
      CommodityDetailPageView.setLoading(this.view, true);
      ImageUrlBuilder.logDebug("AppDebug", "StartLoadingHtml");
      try {
        // The result is stored on the view before it is checked, so the refresh callback can
        // rebind the same result later.
        CommodityDetailPageView.setPageResult(this.view, ImageUrlBuilder.loadHtmlPage(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getActionItem(this.view).zid, CommodityDetailPageView.getActionItem(this.view).actionId, "", CommodityDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(this.view), true));
        ImageUrlBuilder.logDebug("AppDebug", "EndLoadingHtml");
        if (CommodityDetailPageView.getPageResult(this.view).status.success) {
          this.view.setUI(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getPageResult(this.view).page.html);
          CommodityDetailPageView.getLoadingDialog(this.view).dismiss();
        } else {
          ApiResult status = CommodityDetailPageView.getPageResult(this.view).status;
          // The status is captured here so the posted runnable carries this result even if the
          // view's stored result changes before it runs.
          CommodityDetailPageView.getHandler(this.view).post(new CommodityShowResultRunnable(this, status));
        }
      } catch (Exception e) {
        // Clearing the flag here lets the retry button's new thread pass the guard above. The
        // dialog is dismissed before the error dialog is posted.
        CommodityDetailPageView.setLoading(this.view, false);
        CommodityDetailPageView.getLoadingDialog(this.view).dismiss();
        CommodityDetailPageView.getHandler(this.view).post(new CommodityErrorDialogRunnable(this, e));
      }
    }
  }
}
