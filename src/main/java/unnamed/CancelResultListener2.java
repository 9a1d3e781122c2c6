/*
 * Dialog button handler that marks the main activity's result as cancelled. It does not finish the
 * activity, so the result only takes effect once the activity closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.main;

public final class CancelResultListener2
  implements DialogInterface.OnClickListener
{
  private main activity;

  public CancelResultListener2(main activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int whichButton) {
    this.activity.setResult(Activity.RESULT_CANCELED);
  }
}
