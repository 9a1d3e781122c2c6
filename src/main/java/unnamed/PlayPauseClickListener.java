/*
 * Toggles playback on click. A playing player is paused and the button shows the play image;
 * otherwise playback starts and the button shows the pause image.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.MediaPlayerActivity;
import cn.ralrotra.client2226678.R;

/**
 * 播放、暂停按钮的点击事件
 * 
 */
public final class PlayPauseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The image set is the action the next tap will take, not the current state.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(
					R.drawable.play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(
					R.drawable.pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
