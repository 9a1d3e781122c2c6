/*
 * Carries a failed load's result status to the handler's thread and has the detail view show its
 * message there, in the view's activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

final class CommodityShowResultRunnable
  implements Runnable
{
  private ApiResult result;
  private CommodityLoadRunnable outer;

  CommodityShowResultRunnable(CommodityLoadRunnable runnable, ApiResult result)
  {
    this.outer = runnable;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.outer.view.showResultMessage(CommodityDetailPageView.getActivity(this.outer.view), this.result);
  }
}
