/*
 * When the media is prepared, hides the loading view, shows the time view, starts playback and
 * schedules ProgressTimerTask every 1000 ms, starting after the first second. The task only posts
 * work to the activity's handler, which then updates the views.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client2226678.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * 媒体文件准备完毕事件
 * 
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		// 去掉加载提示
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getCategoryView(activity).setText("film");

		// 开始播放
		mediaplayer.start();

		// 开始刷新时间
		MediaPlayerActivity.getTimer(activity).scheduleAtFixedRate(
				new ProgressTimerTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
	}
}
