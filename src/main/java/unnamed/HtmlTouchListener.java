/*
 * Returns true so the touch is consumed; removing the callback keeps a timeout already scheduled
 * by AdHideRunnable from running.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.HtmlModeActivity;

/**
 * 触摸事件监听器：取消定时任务并隐藏布局
 */
public final class HtmlTouchListener implements View.OnTouchListener {
	
	public HtmlTouchListener(HtmlModeActivity baseActivity) {
		super();
		activity = baseActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.handler.removeCallbacks(HtmlModeActivity.getTimeoutTask(activity));
		HtmlModeActivity.getRootLayout(activity).setVisibility(View.GONE);
		return true;
	}
	
	private HtmlModeActivity activity;
}
