package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * WebViewClient for a ModulePageView's WebView. On finish it enables images, shows the WebView,
 * clears the page's loading flag, syncs cookies and starts a PageFetchTask for the URL. mailto,
 * geo and tel links go to an external app. Other links go through ImageUrlBuilder.handleUrl, which
 * decides whether the WebView loads them.
 */
public final class ModulePageWebClient extends WebViewClient {
    
    private ModulePageView view;
    
    public ModulePageWebClient(ModulePageView modulePageView) {
        super();
        view = modulePageView;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ImageUrlBuilder.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    /*
     * Refuse pages whose certificate fails validation
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        return;
    }

    /*
     * Show the page and its images once loaded
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        ImageUrlBuilder.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);  
        // Images are re-enabled because loading code elsewhere may block network images before a
        // load.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(WebView.VISIBLE);
        
        // this.view is the ModulePageView; the WebView parameter named view shadows it.
        ModulePageView.setLoading(this.view, false);
        
        CookieSyncManager.getInstance().sync();

        new PageFetchTask(ModulePageView.getActivity(this.view), url, 0).startTask(new Object[0]);
    }
        
    /*
     * Catch all URL's
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        //mailto tel geo launch external app
        if (url.startsWith("mailto:")
                || url.startsWith("geo:")
                || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getActivity(this.view).startActivity(intent);  
            return true;
        }
        
        UrlResult urlResult = ImageUrlBuilder.handleUrl(ModulePageView.getActivity(this.view), url);
        // Returning false lets the WebView load the URL itself.
        if (urlResult.loadInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }
        
        // An action-group URL carries an item index in its value and is re-dispatched as
        // "actionitems:<index>". parseInt throws NumberFormatException if the value is not a
        // number.
        if (urlResult.type == UrlType.ACTIONGROUP) {
            int itemIdx = Integer.parseInt(urlResult.value);
            ImageUrlBuilder.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + itemIdx);
            return true;
        }        
   
        
        // Any other URL counts as handled, so the WebView does not load it.
        return true;    
    }

}
