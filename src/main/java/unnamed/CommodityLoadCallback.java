/*
 * On refresh, hands the view's last stored page result to its activity to bind, without fetching
 * anything new.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

public final class CommodityLoadCallback implements RefreshListener
{
  private CommodityDetailPageView view;

  public CommodityLoadCallback(CommodityDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRefresh() {
    CommodityDetailPageView.getActivity(this.view).bindPageResult(CommodityDetailPageView.getPageResult(this.view));
  }
}
