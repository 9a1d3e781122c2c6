/*
 * Declines a download offer: the click adds nothing beyond the dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener2
  implements DialogInterface.OnClickListener
{
  DownloadCancelListener2(WebDownloadListener listener)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
