/*
 * Tracks the quantity the user picks in the count dialog and stores it as the view's pending
 * selected count. It sets the changed flag when the value differs, and warns when the value
 * exceeds stock.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class CountChangeListener
  implements OnCountChangeListener
{
  private BuyCountClickListener parent;

  CountChangeListener(BuyCountClickListener paramBuyCountClickListener)
  {
    this.parent = paramBuyCountClickListener;
  }

  @Override
  public final void onCountChange(int count)
  {
    // The flag is only set here; PriceUpdateTask clears it after it recomputes the total.
    if (count != WeShopOrderSubmitView.getSelectedCount(this.parent.view))
      WeShopOrderSubmitView.setCountChanged(this.parent.view, true);
    WeShopOrderSubmitView.setSelectedCount(this.parent.view, count);
    // An over-stock count is still stored as the selection; only a toast is shown.
    if (count > WeShopOrderSubmitView.getGoods(this.parent.view).stock)
      Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.view), "库存不足", Toast.LENGTH_SHORT).show();
  }
}
