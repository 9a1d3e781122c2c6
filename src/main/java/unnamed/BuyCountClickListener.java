/*
 * Lets the user pick a purchase quantity in a dialog on the order-submit screen. A click resets
 * the pending selected count to the committed buyCount, then builds the dialog on first use or
 * reopens the cached one. The range control in the dialog reports changes to CountChangeListener,
 * the confirm button goes to DialogConfirmClickListener, and the other button goes to
 * OrderSubmitDismissListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.MyRange;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class BuyCountClickListener
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;

  public BuyCountClickListener(WeShopOrderSubmitView paramWeShopOrderSubmit)
  {
    this.view = paramWeShopOrderSubmit;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Each open starts from the committed count, so CountChangeListener flags a change only when
    // the user moves away from it.
    WeShopOrderSubmitView.setSelectedCount(this.view, WeShopOrderSubmitView.getGoods(this.view).buyCount);
    // The dialog is built once, stored on the view, and reused on later clicks.
    if (WeShopOrderSubmitView.getCountDialog(this.view) == null)
    {
      WeShopOrderSubmitView.setCountDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
      WeShopOrderSubmitView.getCountDialog(this.view).setCanceledOnTouchOutside(true);
      WeShopOrderSubmitView.getCountDialog(this.view).setContentView(2130903187);
      WeShopOrderSubmitView.getCountDialog(this.view).show();
      ((TextView)WeShopOrderSubmitView.getCountDialog(this.view).findViewById(2131296880)).setText("" + WeShopOrderSubmitView.getGoods(this.view).stock);
      new MyRange(WeShopOrderSubmitView.getActivity(this.view));
      MyRange localMyRange = (MyRange)WeShopOrderSubmitView.getCountDialog(this.view).findViewById(2131296693);
      // The count and max are set here on first creation; later opens set the count back to the
      // committed count, as the pending count is.
      localMyRange.setCount(WeShopOrderSubmitView.getGoods(this.view).buyCount);
      // The range's upper bound is the stock, the same figure shown in the text view above.
      localMyRange.setMax(WeShopOrderSubmitView.getGoods(this.view).stock);
      localMyRange.setOnChange(new CountChangeListener(this));
      WeShopOrderSubmitView.getCountDialog(this.view).findViewById(2131296882).setOnClickListener(new DialogConfirmClickListener(this));
      WeShopOrderSubmitView.getCountDialog(this.view).findViewById(2131296881).setOnClickListener(new OrderSubmitDismissListener(this));
    }
    else
    {
      ((MyRange)WeShopOrderSubmitView.getCountDialog(this.view).findViewById(2131296693)).setCount(WeShopOrderSubmitView.getGoods(this.view).buyCount);
      // On reuse only the count is refreshed; the max and the listeners keep their first-creation
      // values.
      WeShopOrderSubmitView.getCountDialog(this.view).show();
    }
  }
}
