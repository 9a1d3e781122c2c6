/*
 * Save-image grid button handler: each click builds and runs a new ImageDownloadTask for the
 * viewer activity's current source id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

final class DownloadClickListener implements View.OnClickListener {
	private ImageGridAdapter owner;
	
	DownloadClickListener(ImageGridAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		ImageDownloadTask task = new ImageDownloadTask(owner.activity, ImageViewerActivity.getSourceId(owner.activity));
		task.execute();
	}
}
