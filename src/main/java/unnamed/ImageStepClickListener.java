package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.ImageViewerActivity;

/**
 * Moves the image viewer to the previous (-1) or next (1) image.
 */
public final class ImageStepClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	/**
	 * Signed step count: -1 goes back one image, 1 goes forward one. Every tap passes it to step
	 * unchanged.
	 */
	private int steps;

	public ImageStepClickListener(ImageViewerActivity activity, int steps) {
		this.activity = activity;
		this.steps = steps;
	}

	@Override
	public final void onClick(View view) {
		activity.step(steps);
	}
}
