/*
 * Decides whether to show the startup advertisement and hands all UI work to the activity's
 * handler. It reads the last popup time from the "login" preferences, shows the ad and starts its
 * image load when the interval has passed, and otherwise counts down the shared ready latch at
 * once. After blocking on that latch it may post AdHideRunnable and record the time, and in every
 * case it posts HtmlModeSetupRunnable last.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import cn.ralrotra.client2226678.HtmlModeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdLoaderRunnable implements Runnable {
	public AdLoaderRunnable(HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date currentDate = new Date();
		SharedPreferences preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		HtmlModeActivity.setSettings(activity, new PreferencesWrapper(preferences));
		try {
			if (activity.advInfo == null) {
				HtmlModeActivity.getReadyLatch().countDown();
			} else {
				// A missing LastAdvPopupDate defaults to a date in 1900; intervalMinutes is
				// converted to milliseconds before adding, e.g. 30 minutes adds 1,800,000.
				Date nextPopupDate = localSimpleDateFormat.parse(HtmlModeActivity.getSettings(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				nextPopupDate.setTime(nextPopupDate.getTime()
						+ activity.advInfo.intervalMinutes * 1000 * 60);
				if (nextPopupDate.before(currentDate)) {
					activity.handler.post(new AdShowRunnable(this));
					IconLoadTask localIconLoadTask = new IconLoadTask(
							activity, activity,
							(ImageView) activity.findViewById(2131296434),
							activity.advInfo.actions);
					localIconLoadTask.execute(new String[] { activity.advInfo.imageUrl });
				} else {
					// Counting down once here, as the null-advInfo branch does, lets the await
					// below pass when no ad is shown.
					HtmlModeActivity.getReadyLatch().countDown();
				}
			}
			// An exception here or while parsing the date skips the hide step but still reaches
			// the setup post at the end.
			HtmlModeActivity.getReadyLatch().await();
			// Only when isClosing reports true is the ad hidden and the current time saved, which
			// starts the next interval.
			if (HtmlModeActivity.isClosing(activity)) {
				activity.handler.post(new AdHideRunnable(this));
				HtmlModeActivity.getSettings(activity).putString(
						"LastAdvPopupDate", localSimpleDateFormat.format(currentDate));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		activity.handler.post(new HtmlModeSetupRunnable(this));
	}
	
	/**
	 * The activity whose handler, advInfo and views the posted runnables reach through this
	 * loader.
	 */
	final HtmlModeActivity activity;
}
