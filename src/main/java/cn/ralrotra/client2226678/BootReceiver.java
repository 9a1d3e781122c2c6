/*
 * Handles two kinds of broadcast. An action equal to "android.cn.zhui.push" followed by the
 * PushForAppID string posts a status-bar notification for the pushed content, but only inside the
 * saved hour window and while background notification is on; tapping it opens AlarmAlert with the
 * same six extras. Any other action starts a background checker: with a saved login it starts
 * CheckNewService or TuisongService, chosen by the PushWay string. Without a login, or with
 * background notification off, it kills its own process.
 */
package cn.ralrotra.client2226678;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralrotra.push.TuisongService;
import unnamed.AppConfig;
import unnamed.ContentInfo;
import unnamed.ImageUrlBuilder;

//开机启动
public class BootReceiver extends BroadcastReceiver {

	/**
	 * Fetched once, on the first matching push handled by this receiver instance, and reused after
	 * that.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		ImageUrlBuilder.logDebug("TuisongService",
				"in BootReceivce");
		ImageUrlBuilder.logDebug("TuisongService","android.cn.zhui.push"
				+ context.getString(R.string.PushForAppID));
		ImageUrlBuilder.logDebug("TuisongService","intent.getAction() = "+intent.getAction());

		// getAction() must be non-null here; a broadcast with no action would throw on equals.
		if (intent.getAction().equals(
				"android.cn.zhui.push"
						+ context.getString(R.string.PushForAppID))) {
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			SharedPreferences settings = context.getSharedPreferences(
					"cn.ralrotra.client2226678_preferences",
					Context.MODE_PRIVATE);
			// The hours are stored as strings and parsed as whole hours, defaulting to 7 and 20; a
			// non-numeric saved value makes parseInt throw NumberFormatException.
			int starttime = Integer.parseInt(settings.getString("starttime",
					"7"));
			int endtime = Integer
					.parseInt(settings.getString("endtime", "20"));
			boolean vibrate = settings.getBoolean("vibrate", false);

			// "HH" gives the current hour in 24-hour form, 00 to 23, in the default time zone, so
			// 09:30 parses to 9.
			DateFormat formatter = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());
			int nowtime = Integer.parseInt(formatter.format(curDate));

			// The AllowTimerCheck default applies only when bgnotification was never saved: it is
			// true exactly when that string is "1".
			boolean bgnotification = settings
					.getBoolean(
							"bgnotification",
							Boolean.valueOf(context
									.getString(R.string.AllowTimerCheck).equals(
											"1")));

			// Both bounds are inclusive and checked per hour: with 7 and 20, a push at 20:59 is
			// shown, while one at 21:00 or 06:59 is dropped with nothing logged. If starttime is
			// greater than endtime, no hour passes.
			if (nowtime >= starttime && nowtime <= endtime && bgnotification) {
				Bundle bundle = intent.getExtras();

				ContentInfo alarmContentInfo = new ContentInfo();

				alarmContentInfo.scid = bundle.getInt("SCID");
				alarmContentInfo.softId = bundle.getInt("SoftID");
				alarmContentInfo.newLastID = bundle.getLong("NewLastID");
				alarmContentInfo.newContent = bundle.getString("NewContent");

				alarmContentInfo.zhuiType = bundle.getInt("ZhuiType");
				alarmContentInfo.zhuiID = bundle.getInt("ZhuiID");

				// 直接利用PendingIntent 转向AlarmAlert
				Notification notification = new Notification(
						R.drawable.ic_launcher,
						context.getString(R.string.NotificationTickerText),
						System.currentTimeMillis());

				 // With vibrate on, the notification uses every default effect; with it off, only
				 // the default sound.
				 if (vibrate) {
				 notification.defaults = Notification.DEFAULT_ALL;
				 } else {
				 notification.defaults = Notification.DEFAULT_SOUND;
				 }
				// Auto-cancel removes the notification once the user taps it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				// The extras are copied key by key into a new bundle, so AlarmAlert gets exactly
				// these six values rather than everything the push carried.
				Intent notificationIntent = new Intent(context,
						AlarmAlert.class);
				// 通过Intent传递参数
				Bundle mBundle = new Bundle();

				mBundle.putInt("SCID", alarmContentInfo.scid);
				mBundle.putInt("SoftID", alarmContentInfo.softId);
				mBundle.putLong("NewLastID", alarmContentInfo.newLastID);
				mBundle.putString("NewContent", alarmContentInfo.newContent);
				mBundle.putInt("ZhuiType", alarmContentInfo.zhuiType);
				mBundle.putInt("ZhuiID", alarmContentInfo.zhuiID);
				notificationIntent.putExtras(mBundle);

				// NEW_TASK is needed because this activity is started from a receiver context
				// rather than an activity; CLEAR_TOP drops any activities above an existing
				// AlarmAlert in that task.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// One request code per notification id, so each notice keeps its own extras.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, (int) alarmContentInfo.newLastID, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				notification.setLatestEventInfo(context,
						context.getString(R.string.app_name),
						alarmContentInfo.newContent, contentIntent);
				// A later push with the same newLastID replaces this notice, while different ids
				// stack; the int cast keeps only the low 32 bits of the long.
				notificationManager.notify((int) alarmContentInfo.newLastID,
						notification);

			}

		} else {
			// Reached for every action other than the push action, such as the boot broadcast this
			// receiver is named for.
			ImageUrlBuilder.logDebug("CheckNewService",
					"program start");
			// 先获取参数
			SharedPreferences settings = context.getSharedPreferences(
					"cn.ralrotra.client2226678_preferences",
					Context.MODE_PRIVATE);
			SharedPreferences loginSettings = context.getSharedPreferences(
					"login", Context.MODE_PRIVATE);

			boolean bgnotification = settings
					.getBoolean(
							"bgnotification",
							Boolean.valueOf(context
									.getString(R.string.AllowTimerCheck).equals(
											"1")));
			
			if (bgnotification) {
				String loginstr = loginSettings.getString(
						"loginstr", "");
				// An empty login, saved or missing, counts as no login.
				if (!loginstr.equals("")) {
					ImageUrlBuilder
							.logDebug("CheckNewService",
									"user has login");
					// Stores the saved login in the static AppConfig.loginString before either
					// service is started.
					AppConfig.loginString = loginstr;
					// A PushWay of "http" uses CheckNewService and "socket" uses TuisongService;
					// any other value starts neither. Each service is started only when
					// main.isServiceRunning, given its fully qualified class name, reports it as
					// not running, so repeated broadcasts do not stack starts.
					if (context.getString(R.string.PushWay).equals("http")) {
						if (!main.isServiceRunning(context,
								"cn.ralrotra.client2226678.CheckNewService"))
							context.startService(new Intent(context, CheckNewService.class));
					}
					if (context.getString(R.string.PushWay).equals("socket")) {
						if (!main.isServiceRunning(context,
								"cn.ralrotra.push.TuisongService"))
							context.startService(new Intent(context, TuisongService.class));
					}
				} else {
					ImageUrlBuilder
							.logDebug("CheckNewService",
									"user has no login");
					// Ends the whole app process, not just this receiver, when there is no login;
					// the branch below does the same when background notification is off.
					Process.killProcess(Process.myPid());
				}
			} else {
				ImageUrlBuilder
						.logDebug("CheckNewService",
								"bgnotification is false");
				Process.killProcess(Process.myPid());
			}

		}
	}

}
