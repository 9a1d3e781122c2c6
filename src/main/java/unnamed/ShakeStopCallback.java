/*
 * When performed, stops the shake view's shake listener so shakes are no longer detected.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CShakeView;

public final class ShakeStopCallback
  implements Callback
{
  private CShakeView view;

  public ShakeStopCallback(CShakeView view)
  {
    this.view = view;
  }

  @Override
  public final void perform() {
    CShakeView.getShakeListener(this.view).stop();
  }
}
