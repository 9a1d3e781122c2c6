/*
 * Shows a long toast made of a string-resource label, a colon and the web view's error
 * description. For example, description "timeout" gives "label: timeout".
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

final class WebErrorToastRunnable
  implements Runnable
{
  private String message;
  private InnerWebViewClient outer;

  WebErrorToastRunnable(InnerWebViewClient client, String message)
  {
    this.outer = client;
    this.message = message;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.
    makeText(this.outer.webView.context, this.outer.webView.context.getString(2131165258) + ": " + this.message, Toast.LENGTH_LONG).
    show();
  }
}
