/*
 * Closes the detail screen when the error dialog's negative button is pressed, by finishing the
 * activity of the view reached through the dialog's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

final class CommodityErrorFinishListener
  implements DialogInterface.OnClickListener
{
  private CommodityErrorDialogRunnable outer;

  CommodityErrorFinishListener(CommodityErrorDialogRunnable runnable)
  {
    this.outer = runnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CommodityDetailPageView.getActivity(this.outer.outer.view).finish();
  }
}
