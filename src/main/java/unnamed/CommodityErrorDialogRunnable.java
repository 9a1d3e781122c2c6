/*
 * Shows an alert carrying a failed detail load's exception message, offering a retry that loads
 * the page again or a button that finishes the hosting activity. It runs on whichever thread's
 * handler it is posted to.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.view.CommodityDetailPageView;

final class CommodityErrorDialogRunnable
  implements Runnable
{
  private Exception error;
  /**
   * The load runnable that failed; both button listeners reach the detail view through it.
   */
  final CommodityLoadRunnable outer;

  CommodityErrorDialogRunnable(CommodityLoadRunnable runnable, Exception error)
  {
    this.outer = runnable;
    this.error = error;
  }

  @Override
  public final void run() {
    // Any exception while building or showing the dialog is printed and swallowed, so the posting
    // handler's thread keeps running.
    try {
      new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.outer.view)).
      setIcon(2130837650).
      setTitle(2131165222).
      setMessage(this.error.getMessage()).
      setPositiveButton(2131165221, new CommodityErrorRetryListener(this)).
      setNegativeButton(2131165223, new CommodityErrorFinishListener(this)).
      show();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
