/*
 * Fades the HTML-mode activity's root layout out and removes it from layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * 淡出隐藏动画
 */
public final class HideAnimationRunnable implements Runnable {
	private HtmlModeActivity activity;
	
	public HideAnimationRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Alpha goes from fully opaque (1.0) to fully transparent (0.0) over 1000 ms.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(1000);
		HtmlModeActivity.getRootLayout(this.activity).startAnimation(animation);
		HtmlModeActivity.getRootLayout(this.activity).setVisibility(View.GONE);
	}
}
