package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * Forwards WebView loading progress to the image viewer activity's window progress bar.
 */
public final class ViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;
	
	public ViewerChromeClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int progress)
	{
		// WebView reports 0 to 100 while the window progress scale is 0 to 10000, so 50% becomes
		// 5000.
		activity.setProgress(progress * 100);
	}
}
