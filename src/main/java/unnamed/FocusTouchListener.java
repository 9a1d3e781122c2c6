/*
 * Touch handler for the image viewer that restarts the controls' auto-hide timer on every touch
 * and gives the touched view focus on press or release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * 自动聚焦和触屏计时器重置
 */
public final class FocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public FocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		/* 重置自动隐藏控件 */
		activity.controls.resetTimer();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				/* 设置焦点 */
				if (!view.hasFocus()) {
					view.requestFocus();
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
