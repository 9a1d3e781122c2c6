/*
 * Schedules a repeating wake-up alarm that broadcasts to CheckAlarmReceiver with an AppID extra,
 * but only when background notification is enabled; onDestroy cancels it. onBind returns a
 * ServiceBinder wrapping this service. The repeat interval comes from the "interval" preference,
 * in milliseconds, and defaults to six hours.
 */
package cn.ralrotra.client2226678;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ImageUrlBuilder;
import unnamed.ServiceBinder;

public class CheckNewService extends Service {
	// 采用定时器机制，设置间隔时间
	// 默认6个小时
	private static long intervalMillis = 3600 * 6 * 1000;
	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;

	@Override
	public IBinder onBind(Intent intent) {
		ImageUrlBuilder.logDebug("CheckNewService",
				"service onBind");
		return binder;
	}

	// 标准的Binder类
	private final IBinder binder = new ServiceBinder(this);

	@Override
	public void onCreate() {
		ImageUrlBuilder.logDebug("CheckNewService",
				"service create");
		SharedPreferences settings = getSharedPreferences(
				"cn.ralrotra.client2226678_preferences",
				Context.MODE_PRIVATE);
		boolean bgnotification = settings
				.getBoolean("bgnotification",
						Boolean.valueOf(getString(R.string.AllowTimerCheck)
								.equals("1")));

		if (bgnotification) {
			ImageUrlBuilder
					.logDebug("CheckNewService","startING");
			// The saved value is a millisecond string; a non-numeric value throws
			// NumberFormatException out of onCreate.
			intervalMillis = Long.parseLong(settings.getString("interval",
					String.valueOf(intervalMillis)));
			ImageUrlBuilder.logDebug("CheckNewService", "interval:" + intervalMillis);
			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client2226678");

			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one matching
			// PendingIntent, so a later onCreate replaces the earlier repeating alarm instead of
			// adding another.
			alarmIntent = PendingIntent.getBroadcast(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger is the current elapsed time, so a check fires at once and then
			// every intervalMillis, waking the device if it is asleep.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
		} else {
			ImageUrlBuilder.logDebug("CheckNewService",
					"service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ImageUrlBuilder.logDebug("CheckNewService",
				"onDestroy");

		// 停止Alarm
		if (alarmManager != null && alarmIntent != null)
			alarmManager.cancel(alarmIntent);

		super.onDestroy();
	}

}
