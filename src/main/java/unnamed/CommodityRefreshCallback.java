/*
 * On reload, asks the detail view to start loading again with its own activity, unlike the refresh
 * callback, which only rebinds the stored result.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

public final class CommodityRefreshCallback
  implements RefreshCallback
{
  private CommodityDetailPageView view;

  public CommodityRefreshCallback(CommodityDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void onReload() {
    CommodityDetailPageView.startLoading(this.view, CommodityDetailPageView.getActivity(this.view));
  }
}
