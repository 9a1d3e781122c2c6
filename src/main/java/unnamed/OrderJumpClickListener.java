/*
 * Opens the action attached to the order shown on the order-submit screen through ActionLauncher.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class OrderJumpClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;

  public OrderJumpClickListener(WeShopOrderSubmitView paramWeShopOrderSubmit)
  {
    this.view = paramWeShopOrderSubmit;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionLauncher.startAction(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrder(this.view).action, null);
  }
}
