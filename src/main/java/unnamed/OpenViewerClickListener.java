/*
 * Opens the full image viewer for the dialog's current source id and closes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ImageViewDialogActivity;
import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * 打开大图浏览
 */
public final class OpenViewerClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;
	
	public OpenViewerClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// Passed as the "SourceID" extra for the viewer to read.
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		// Finishing after starting the viewer keeps the dialog from staying beneath it.
		activity.finish();
	}
}
