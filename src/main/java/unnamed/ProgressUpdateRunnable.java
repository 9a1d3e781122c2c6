/*
 * Updates the time text and the seek bar from the player's current position.
 */
package unnamed;

import cn.ralrotra.client2226678.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable {
	private ProgressTimerTask parent;

	ProgressUpdateRunnable(ProgressTimerTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// While paused or stopped nothing is updated, so the display stays at its last value.
		if (MediaPlayerActivity.getPlayer(parent.parent.activity).isPlaying()) {
			// The position is kept as a float so the division below stays fractional. Example:
			// 30,000 of 120,000 ms on a bar with maximum 100 gives progress 25.
			float current = MediaPlayerActivity
					.getPlayer(parent.parent.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(parent.parent.activity)
					.getDuration();
			MediaPlayerActivity
					.getTimeView(parent.parent.activity)
					.setText(
							MediaPlayerActivity.formatTime((int) current) + " / "
									+ MediaPlayerActivity.formatTime(duration));

			MediaPlayerActivity.getSeekBar(parent.parent.activity).setProgress(
					(int) (current / duration * MediaPlayerActivity
							.getSeekBar(parent.parent.activity).getMax()));
		}
	}

}
