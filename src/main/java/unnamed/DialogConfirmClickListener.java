/*
 * Closes the count dialog and, when the quantity changed and a receiver address is set, starts a
 * background freight and price fetch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class DialogConfirmClickListener
  implements View.OnClickListener
{
  final BuyCountClickListener parent;

  DialogConfirmClickListener(BuyCountClickListener paramBuyCountClickListener)
  {
    this.parent = paramBuyCountClickListener;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeShopOrderSubmitView.getCountDialog(this.parent.view).dismiss();
    // A price fetch needs a positive receiver id, so without an address the new count stays
    // pending and is not committed.
    if ((WeShopOrderSubmitView.isCountChanged(this.parent.view)) && (WeShopOrderSubmitView.getReceiverId(this.parent.view) != 0L) && (WeShopOrderSubmitView.getReceiverId(this.parent.view) > 0L))
      new Thread(new PriceFetchTask(this)).start();
  }
}
