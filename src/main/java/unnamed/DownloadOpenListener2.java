/*
 * Hands the download URL to the system in a VIEW intent when the download dialog's positive button
 * is pressed, so another app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadOpenListener2
  implements DialogInterface.OnClickListener
{
  private String url;
  private WebDownloadListener outer;
  DownloadOpenListener2(WebDownloadListener listener, String url)
  {
    this.outer = listener;
    this.url = url;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(this.url));
    // If no app can handle the URL, startActivity throws ActivityNotFoundException, which is not
    // caught here.
    this.outer.webView.context.startActivity(intent);
  }
}
