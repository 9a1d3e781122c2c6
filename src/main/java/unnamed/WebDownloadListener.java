/*
 * Asks the user before handling any web view download. The positive button hands the URL to
 * another app, and the negative one does nothing. Only the URL is used; mime type, disposition,
 * user agent and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class WebDownloadListener
  implements DownloadListener
{
  final InnerWebView webView;

  public WebDownloadListener(InnerWebView view)
  {
    this.webView = view;
  }

  @Override
  public final void onDownloadStart(String url, String mimetype, String contentDisposition, String userAgent, long contentLength)
  {
    new AlertDialog.Builder(this.webView.context).
    setIcon(2130837650).
    setTitle(2131165222).
    setMessage(2131165364).
    setPositiveButton(2131165219, new DownloadOpenListener2(this, url)).
    setNegativeButton(2131165220, new DownloadCancelListener2(this)).
    show();
  }
}
