/*
 * Button listener that does nothing; the alert dialog closes itself on the click anyway.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  DialogDismissListener(InnerWebViewChromeClient client)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
