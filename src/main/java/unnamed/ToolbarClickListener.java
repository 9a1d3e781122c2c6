/*
 * Click handler that shows or hides the image viewer's controls by toggling them on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * 点击切换控制条显示
 */
public final class ToolbarClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ToolbarClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.controls.toggle();
	}
}
