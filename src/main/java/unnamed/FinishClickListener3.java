/*
 * Click handler that closes the image viewer by finishing its activity, returning to whatever
 * screen lies beneath it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

public final class FinishClickListener3 implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public FinishClickListener3(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
