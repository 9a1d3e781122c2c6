/*
 * Handles the submit button: with a receiver address set, it shows the loading dialog and runs
 * OrderSubmitTask on a new thread; otherwise it asks the user to fill in the address.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class SubmitClickListener2
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;

  public SubmitClickListener2(WeShopOrderSubmitView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    if (WeShopOrderSubmitView.getOrder(this.view).receiver != null)
    {
      // OrderSubmitTask dismisses this dialog on each of its paths.
      WeShopOrderSubmitView.getLoadingDialog(this.view).show();
      new Thread(new OrderSubmitTask(this)).start();
    }
    else
    {
      WeShopOrderSubmitView.showMessage(this.view, WeShopOrderSubmitView.getActivity(this.view), "请填写收货地址！");
    }
  }
}
