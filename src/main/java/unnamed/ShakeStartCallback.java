/*
 * On refresh, starts the shake view's shake listener so shakes are detected again.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CShakeView;

public final class ShakeStartCallback
  implements RefreshListener
{
  private CShakeView view;

  public ShakeStartCallback(CShakeView view)
  {
    this.view = view;
  }

  @Override
  public final void onRefresh()
  {
    CShakeView.getShakeListener(this.view).start();
  }
}
