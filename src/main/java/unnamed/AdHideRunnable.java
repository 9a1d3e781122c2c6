/*
 * Posted once the ad wait ends: it dismisses the loading dialog, then schedules the activity's
 * timeout task to run after advInfo.delay milliseconds.
 */
package unnamed;

import cn.ralrotra.client2226678.HtmlModeActivity;

final class AdHideRunnable implements Runnable {
	AdHideRunnable(AdLoaderRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		HtmlModeActivity.getLoadingDialog(loader.activity).dismiss();
		loader.activity.handler.postDelayed(HtmlModeActivity.getTimeoutTask(loader.activity),
				loader.activity.advInfo.delay);
	}
	
	private AdLoaderRunnable loader;
}
