/*
 * Touch handler that restarts the viewer controls' auto-hide timer on any touch and returns false
 * so the touched view still receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * 触屏时重置计数器
 */
public final class HideControlsTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public HideControlsTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		/* 重置自动隐藏控件 */
		activity.controls.resetTimer();
		
		return false;
	}
}
