/*
 * Posted by AdLoaderRunnable when the ad is due: it paints the root layout with advInfo.bgColor,
 * makes it visible and shows the loading dialog that AdHideRunnable later dismisses.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * 显示广告界面对象
 */
final class AdShowRunnable implements Runnable {
	AdShowRunnable(AdLoaderRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		HtmlModeActivity.getRootLayout(loader.activity).setBackgroundColor(loader.activity.advInfo.bgColor);
		HtmlModeActivity.getRootLayout(loader.activity).setVisibility(View.VISIBLE);
		HtmlModeActivity.getLoadingDialog(loader.activity).show();
	}

	private AdLoaderRunnable loader;
}
