/*
 * Runs in the background after the count dialog is confirmed. It fetches freight for the shop, sku
 * and receiver at the pending selected count, and posts the result to PriceUpdateTask on the
 * view's handler.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class PriceFetchTask
  implements Runnable
{
  final DialogConfirmClickListener parent;

  PriceFetchTask(DialogConfirmClickListener listener)
  {
    this.parent = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      // It sends the selected count, not buyCount, so the quote is for the quantity the user just
      // picked.
      FreightResult result = ImageUrlBuilder.fetchFreight(WeShopOrderSubmitView.getActivity(this.parent.parent.view), WeShopOrderSubmitView.getGoods(this.parent.parent.view).shopId, WeShopOrderSubmitView.getSelectedCount(this.parent.parent.view), WeShopOrderSubmitView.getReceiverId(this.parent.parent.view), WeShopOrderSubmitView.getGoods(this.parent.parent.view).skuId);
      WeShopOrderSubmitView.getHandler(this.parent.parent.view).post(new PriceUpdateTask(this, result));
    }
    catch (Exception e)
    {
      // A failed fetch is only logged, so the committed count and total stay unchanged.
      e.printStackTrace();
    }
  }
}
