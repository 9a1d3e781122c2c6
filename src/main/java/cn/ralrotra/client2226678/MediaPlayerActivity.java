/*
 * Plays the URI the activity was opened with. onCreate binds the views, attaches the play/pause,
 * close and seek listeners, and starts preparing the player in the background; the prepared
 * listener is told when playback can start. The static getters give those listener objects the
 * handler, player, views and timer. onDestroy stops the timer and any queued handler work before
 * releasing the player.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.FinishClickListener2;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media URL it is opened with (the intent's data): play and pause, seeking, and the
 * played time refreshed every second.
 */
public class MediaPlayerActivity extends Activity {
	private Handler handler = new Handler();
	private MediaPlayer player;
	/**
	 * One background thread for scheduled work; it is shut down in onDestroy and is not restarted.
	 */
	private ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private ImageView playButton;
	private TextView timeView;
	private TextView categoryView;
	private SeekBar seekBar;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		timeView = (TextView) findViewById(R.id.media_time);
		categoryView = (TextView) findViewById(R.id.media_category);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		loadingView = findViewById(R.id.media_loading);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new FinishClickListener2(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			player.setDataSource(this, getIntent().getData());
			// prepareAsync returns at once, so the prepared listener set above must already be in
			// place when preparation ends.
			player.prepareAsync();
		} catch (Exception e) {
			// Any failure to set the source, such as a missing or unreadable intent URI, shows the
			// message and closes the screen without playing.
			Toast.makeText(this, getString(R.string.error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer and drops pending callbacks first, so nothing queued by this activity is
		// left to reach the player once it is released.
		timer.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}

	/** m:ss of a time in milliseconds. */
	public static String formatTime(int ms) {
		// Whole seconds, truncated: 75500 ms gives 75 s and "1:15", and 65000 gives "1:05" with
		// the padding zero; minutes are not capped, so 3600000 gives "60:00".
		int s = ms / 1000;
		return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getCategoryView(MediaPlayerActivity activity) {
		return activity.categoryView;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static ScheduledExecutorService getTimer(MediaPlayerActivity activity) {
		return activity.timer;
	}
}
