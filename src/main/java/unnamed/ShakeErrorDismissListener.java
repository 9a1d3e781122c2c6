/*
 * Button listener for the shake error alert that does nothing; the dialog dismisses itself on the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

final class ShakeErrorDismissListener
  implements DialogInterface.OnClickListener
{
  ShakeErrorDismissListener(ShakeErrorDialogRunnable runnable)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
