package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

/**
 * Background fetch of freight and discount for the chosen count and receiver.
 */
final class PriceFetchTask
  implements Runnable
{
  final DialogConfirmClickListener parent;

  PriceFetchTask(DialogConfirmClickListener paramDialogConfirmClickListener)
  {
    this.parent = paramDialogConfirmClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      // Uses the selected count, not the committed buyCount.
      FreightResult localFreightResult = ImageUrlBuilder.fetchFreight(WeShopOrderSubmitView.getActivity(this.parent.parent.view), WeShopOrderSubmitView.getGoods(this.parent.parent.view).shopId, WeShopOrderSubmitView.getSelectedCount(this.parent.parent.view), WeShopOrderSubmitView.getReceiverId(this.parent.parent.view), WeShopOrderSubmitView.getGoods(this.parent.parent.view).skuId);
      WeShopOrderSubmitView.getHandler(this.parent.parent.view).post(new PriceUpdateTask(this, localFreightResult));
    }
    catch (Exception localException)
    {
      // On failure nothing is posted, so the count stays uncommitted and the flag stays set.
      localException.printStackTrace();
    }
  }
}
