/*
 * Dialog button handler for the message list screen; it only dismisses the dialog that was
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

public final class MessageDialogDismissListener
  implements DialogInterface.OnClickListener
{
  /**
   * The screen argument is not kept.
   */
  public MessageDialogDismissListener(WeShopMessageLastListView paramWeShopMessageLast)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
