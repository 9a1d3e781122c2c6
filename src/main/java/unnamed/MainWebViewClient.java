package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

/**
 * When the home page's HTML has loaded: lets its network images load (blocked until then) and
 * shows the screen in place of the wait image.
 */
public final class MainWebViewClient extends WebViewClient {
	private main activity;

	public MainWebViewClient(main activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Network images were blocked while the HTML loaded; unblocking lets them load now.
		view.getSettings().setBlockNetworkImage(false);
		// This runs for every finished page, so the views are switched again each time; repeating
		// it changes nothing.
		activity.findViewById(R.id.waitImageView).setVisibility(View.GONE);
		activity.findViewById(R.id.moduleGridLayout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.filletTopLayout).setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}
