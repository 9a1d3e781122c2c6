/*
 * Runs on the scheduler's thread each second and only posts a ProgressUpdateRunnable to the media
 * activity's handler, so the views are updated on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2226678.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
	final MediaPreparedListener parent;

	ProgressTimerTask(MediaPreparedListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(parent.activity).post(
				new ProgressUpdateRunnable(this));
	}
}
