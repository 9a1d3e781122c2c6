/*
 * Shows an alert with a fixed message about a failed shake and a single button whose listener does
 * nothing, so pressing it only closes the dialog. Errors while showing it are printed and
 * swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.view.CShakeView;

public final class ShakeErrorDialogRunnable
  implements Runnable
{
  private CShakeView view;

  public ShakeErrorDialogRunnable(CShakeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try {
      new AlertDialog.Builder(CShakeView.getActivity(this.view)).
      setIcon(2130837650).
      setTitle(2131165222).
      setMessage(2131165390).
      setNegativeButton(2131165223, new ShakeErrorDismissListener(this)).
      show();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
