/*
 * Submits the order on a background thread. It collects count, item, sku, comment, receiver, order
 * identity and delivery type from the view, sends them as one GET request, and wraps the response
 * in a PostResult. Success opens either the pay screen or a purchase-done screen, both with
 * request code 60234. A server rejection is posted to the handler as a message, and an exception
 * is only logged. SubmitClickListener2 shows the loading dialog before starting this task, and
 * each path here dismisses it.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.WeShopPayActivity;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask
  implements Runnable
{
  final SubmitClickListener2 outer;

  OrderSubmitTask(SubmitClickListener2 paramAnonymous2SubmitClickListener)
  {
    this.outer = paramAnonymous2SubmitClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      // The comment text replaces the stored buy comment only when this check passes.
      if (!WeShopOrderSubmitView.getCommentView(this.outer.view).getText().equals(""))
        WeShopOrderSubmitView.setBuyComment(this.outer.view, WeShopOrderSubmitView.getCommentView(this.outer.view).getText().toString());
      BaseActivity localBaseActivity = WeShopOrderSubmitView.getActivity(this.outer.view);
      int i = WeShopOrderSubmitView.getGoods(this.outer.view).buyCount;
      long l1 = WeShopOrderSubmitView.getGoods(this.outer.view).itemId;
      long l2 = WeShopOrderSubmitView.getGoods(this.outer.view).skuId;
      String str1 = WeShopOrderSubmitView.getBuyComment(this.outer.view);
      long l3 = WeShopOrderSubmitView.getReceiverId(this.outer.view);
      String str2 = WeShopOrderSubmitView.getOrder(this.outer.view).orderIdentity;
      String str3 = WeShopOrderSubmitView.getDeliverType(this.outer.view);
      // Only the comment is URL-encoded; the other values are numbers or are inserted as they are.
      String str4 = AppConfig.getBaseUrl(localBaseActivity, "") + "/weshop/order/WsOrderSubmit." + AppConfig.pageExtension + "?BuyCount=" + i + "&ItemId=" + l1 + "&SkuId=" + l2 + "&BuyComment=" + URLEncoder.encode(str1) + "&ReceiverId=" + l3 + "&OrderIdentity=" + str2 + "&deliver=" + str3 + AppConfig.getCommonParams(localBaseActivity);
      // Blocking request on this worker thread.
      PostResult localPostResult = new PostResult(HttpClient.request(localBaseActivity, str4, 0, true, false));
      WeShopOrderSubmitView.getLoadingDialog(this.outer.view).dismiss();
      if (localPostResult.status.success)
      {
        // needPay sends the trade id and the first order item's payee uid to the pay activity.
        if (localPostResult.needPay)
        {
          Intent localIntent = new Intent(WeShopOrderSubmitView.getActivity(this.outer.view), WeShopPayActivity.class);
          localIntent.putExtra("toUID", ((OrderItemInfo)WeShopOrderSubmitView.getOrder(this.outer.view).items.get(0)).payeeUid);
          localIntent.putExtra("TID", localPostResult.tradeId);
          WeShopOrderSubmitView.getActivity(this.outer.view).startActivityForResult(localIntent, 60234);
        }
        else
        {
          // With no payment needed, a BaseActivity is opened with action type 200003, the buyok
          // flag and the first item's uid.
          Intent localIntent = new Intent(WeShopOrderSubmitView.getActivity(this.outer.view), BaseActivity.class);
          ActionItem localActionItem = new ActionItem();
          localActionItem.actionType = 200003;
          localIntent.putExtra("buyok", true);
          localIntent.putExtra("toUID", ((OrderItemInfo)WeShopOrderSubmitView.getOrder(this.outer.view).items.get(0)).uid);
          localIntent.putExtra("ActionItem", localActionItem);
          WeShopOrderSubmitView.getActivity(this.outer.view).startActivityForResult(localIntent, 60234);
        }
      }
      else
      {
        // Failure messages are posted to the handler because this code runs off the UI thread.
        WeShopOrderSubmitView.getHandler(this.outer.view).post(new OrderSubmitResultTask(this, localPostResult));
      }
    }
    catch (Exception localException)
    {
      // The dialog is also dismissed on an exception, so a failed request does not leave it open.
      WeShopOrderSubmitView.getLoadingDialog(this.outer.view).dismiss();
      localException.printStackTrace();
    }
  }
}
