/*
 * Retries a failed detail load: shows the view's loading dialog again, then runs the view's load
 * runnable on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

final class CommodityErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private CommodityErrorDialogRunnable outer;

  CommodityErrorRetryListener(CommodityErrorDialogRunnable runnable)
  {
    this.outer = runnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The dialog is shown here, on the click's thread, before the load starts on its own thread.
    CommodityDetailPageView.getLoadingDialog(this.outer.outer.view).show();
    new Thread(CommodityDetailPageView.getLoadRunnable(this.outer.outer.view)).start();
  }
}
