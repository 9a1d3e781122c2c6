/*
 * Dialog button handler for the my-order screen; the click only dismisses the dialog it came from.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class MyOrderDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public MyOrderDialogDismissListener(WeShopMyOrderView paramWeShopMyOrder)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
