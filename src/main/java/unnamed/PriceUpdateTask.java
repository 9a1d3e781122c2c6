/*
 * Applies a freight quote on the UI thread. It stores the quote, discount and postage, and when
 * the quantity changed it recomputes the total, commits the selected count and updates the price
 * and count views. A rejected quote only shows the server message.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class PriceUpdateTask
  implements Runnable
{
  private PriceFetchTask parent;
  private FreightResult result;

  PriceUpdateTask(PriceFetchTask task, FreightResult result)
  {
    this.parent = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    if (this.result.status.success)
    {
      WeShopOrderSubmitView.setFreightResult(this.parent.parent.parent.view, this.result);
      // Discount is used only when count > 0 and an amount string is present; otherwise it is 0.
      if ((this.result.discount.count > 0) && (this.result.discount.item != null) && (this.result.discount.item.amount != null) && (!this.result.discount.item.amount.equals("")))
        WeShopOrderSubmitView.setDiscount(this.parent.parent.parent.view, Double.parseDouble(this.result.discount.item.amount));
      else
        WeShopOrderSubmitView.setDiscount(this.parent.parent.parent.view, 0.0D);
      // A missing postage or fee object, or an empty fee amount, gives postage 0.
      if ((this.result.postage != null) && (this.result.postage.fee != null) && (!this.result.postage.fee.amount.equals("")))
        WeShopOrderSubmitView.setPostage(this.parent.parent.parent.view, Double.parseDouble(this.result.postage.fee.amount));
      else
        WeShopOrderSubmitView.setPostage(this.parent.parent.parent.view, 0.0D);
      if (WeShopOrderSubmitView.isCountChanged(this.parent.parent.parent.view))
      {
        WeShopOrderSubmitView.setCountChanged(this.parent.parent.parent.view, false);
        // Total = price × count − discount + postage; e.g. "12.50" × 3 − 5 + 8 = 40.5.
        WeShopOrderSubmitView.setTotalPrice(this.parent.parent.parent.view, Double.parseDouble(WeShopOrderSubmitView.getGoods(this.parent.parent.parent.view).price.amount) * WeShopOrderSubmitView.getSelectedCount(this.parent.parent.parent.view) - WeShopOrderSubmitView.getDiscount(this.parent.parent.parent.view) + WeShopOrderSubmitView.getPostage(this.parent.parent.parent.view));
        // Shown with two decimals after the price prefix, e.g. 40.5 becomes prefix + "40.50".
        WeShopOrderSubmitView.getTotalView(this.parent.parent.parent.view).setText(WeShopOrderSubmitView.getPricePrefix(this.parent.parent.parent.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.parent.parent.parent.view)) }));
        // Here the pending selection becomes the committed buyCount that OrderSubmitTask submits.
        WeShopOrderSubmitView.getGoods(this.parent.parent.parent.view).buyCount = WeShopOrderSubmitView.getSelectedCount(this.parent.parent.parent.view);
        WeShopOrderSubmitView.getCountView(this.parent.parent.parent.view).setText("" + WeShopOrderSubmitView.getSelectedCount(this.parent.parent.parent.view));
      }
    }
    else
    {
      WeShopOrderSubmitView.showMessage(this.parent.parent.parent.view, WeShopOrderSubmitView.getActivity(this.parent.parent.parent.view), this.result.status.message);
    }
  }
}
