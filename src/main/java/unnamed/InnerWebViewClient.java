/*
 * Connects the app's web view to page loading. Load errors become toasts, and any certificate
 * error cancels the load. Visited URLs are pushed onto the view's back stack, and a finished page
 * triggers navigation, cookie and fetch updates. Links are routed through the app's URL handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient
{
  final InnerWebView webView;

  public InnerWebViewClient(InnerWebView view)
  {
    this.webView = view;
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
		// The toast is built by a runnable posted to the view's handler, which carries the error
		// description.
		webView.mHandler.post(new WebErrorToastRunnable(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling refuses the page on every certificate error; the user is never offered a way
		// to proceed.
		handler.cancel();
  }

  @Override
  public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    // A URL is skipped only when it is both under the base URL and contains Jump.aspx?. For
    // example, base + "Jump.aspx?id=1" is skipped, while an outside URL containing that text is
    // still pushed.
    if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(AppConfig.getBaseUrl(view.getContext(), "")))) {
      webView.historyback.push(new HistoryItem(url, false, true));
    }
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    view.getSettings().setBlockNetworkImage(false);
    webView.OrgTitle = view.getTitle();
    // getTitle may return null; an empty string keeps the stored title non-null.
    if (webView.OrgTitle == null) {
      webView.OrgTitle = "";
    }
    webView.mHandler.post(new NavButtonRefresher(this));
    CookieSyncManager.getInstance().sync();
    // A fetch task is started for every finished URL, including reloads.
    new PageFetchTask(this.webView.context, url, 0).startTask(new Object[0]);
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // handleUrl runs for every URL, including the redirect branch below, so its effects happen
    // before that branch.
    UrlResult urlResult = ImageUrlBuilder.handleUrl(this.webView.context, url);
    if (url.startsWith("http://redirect.simba.taobao.com")) {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // Open the link in the Taobao app when it is installed
      for (ResolveInfo resolveInfo : this.webView.context.getPackageManager().queryIntentActivities(intent, 0)) {
        if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
          intent.setPackage(resolveInfo.activityInfo.packageName);
          this.webView.context.startActivity(intent);
          break;
        }
      }
      // Returning false lets the web view load the redirect URL itself as well, whether or not an
      // app was started.
      return false;
    }

    boolean handled;
    if (urlResult.loadInWebView) {
      super.shouldOverrideUrlLoading(view, url);
      handled = false;
    } else if (urlResult.type == UrlType.ACTIONGROUP) {
      // A non-numeric value throws NumberFormatException out of this callback.
      int groupId = Integer.parseInt(urlResult.value);
      ImageUrlBuilder.handleUrl(this.webView.context, "actionitems:" + groupId);
      handled = true;
    } else {
      // Other URLs are consumed; the web view does not load them.
      handled = true;
    }

    return handled;
  }
}
