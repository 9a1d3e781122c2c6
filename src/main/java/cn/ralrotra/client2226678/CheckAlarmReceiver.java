/*
 * Receives the repeating alarm broadcast and decides whether to start a NewContentChecker. The
 * check runs only when background notification is on, the AppID extra equals this package name,
 * the active network is usable, and the current hour lies inside the saved window; otherwise it
 * returns, logging most of the reasons. The context and a NotificationManager are stored in fields
 * before the tests, and the checker is built with this receiver and that context.
 */
package cn.ralrotra.client2226678;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ImageUrlBuilder;
import unnamed.NewContentChecker;

public class CheckAlarmReceiver extends BroadcastReceiver {
	public static int alarmCount = 0;

	/**
	 * Reset on every onReceive, so the network lookups below and the checker use the context of
	 * the current broadcast.
	 */
	private Context context;

	/**
	 * Public and refreshed on every broadcast, so it is already set when NewContentChecker is
	 * constructed with this receiver.
	 */
	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		ImageUrlBuilder.logDebug("CheckNewService",
				"CheckAlarmReceiver:onReceive");

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences settings = context
				.getSharedPreferences(
						"cn.ralrotra.client2226678_preferences",
						Context.MODE_PRIVATE);
		boolean bgnotification = settings
				.getBoolean(
						"bgnotification",
						Boolean.valueOf(context
								.getString(R.string.AllowTimerCheck).equals(
										"1")));

		if (bgnotification) {
			// Only alarms tagged with this package's AppID go on, as CheckNewService tags them. If
			// there are no extras, getExtras() returns null and the read throws; the catch turns
			// that into a silent return.
			try {
				String appid = intent.getExtras().getString("AppID");
				if (appid == null) {
					ImageUrlBuilder.logDebug("CheckNewService",
							"CheckAlarmReceiver:Extras:AppID:null");
					return;
				} else if (appid != null && !appid.equals("cn.ralrotra.client2226678")) {
						ImageUrlBuilder.logDebug("CheckNewService",
								"CheckAlarmReceiver:Extras:AppID:"+appid);
					return;
				}
			} catch (Exception e) {
				return;
			}

			// Same hour preferences and defaults as BootReceiver; a non-numeric value throws here,
			// outside the try above.
			int starttime = Integer.parseInt(settings.getString("starttime",
					"7"));
			int endtime = Integer
					.parseInt(settings.getString("endtime", "20"));
			ImageUrlBuilder.logDebug("CheckNewService", "starttime:" + starttime + ",endtime" + endtime);

			DateFormat formatter = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());
			int nowtime = Integer.parseInt(formatter.format(curDate));

			boolean shouldCheck;

			ConnectivityManager connManager = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager telephonyManager = (TelephonyManager) this.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取网络连接管理的对象
			NetworkInfo info = connManager.getActiveNetworkInfo();
			// No active network, or background data turned off in system settings, means no check.
			if (info != null && connManager.getBackgroundDataSetting()) { // 判断当前网络是否已经连接
				int netType = info.getType();
				int netSubtype = info.getSubtype();

				// Wi-Fi passes when connected. Mobile passes only with a known subtype (greater
				// than 0) while not roaming. Any other network type is refused.
				if (netType == ConnectivityManager.TYPE_WIFI) {
					shouldCheck = info.isConnected();
				} else if (netType == ConnectivityManager.TYPE_MOBILE) { // 判断当前网络是否移动网络
					// 以下判断正在使用移动网络时能否获取到更新的信息
					if (netSubtype > 0 && telephonyManager.isNetworkRoaming() == false) {
						// 检测当前数据网络的可访问性。
						shouldCheck = info.isConnected();
					} else {
						shouldCheck = false;
					}
				} else {
					shouldCheck = false;
				}
			} else {
				shouldCheck = false;
			}

			// The network test comes before the hour test, so an offline device logs "Network not
			// connect" even outside the window.
			if (!shouldCheck){
				ImageUrlBuilder.logDebug("CheckNewService",
						"Network not connect");
				return;
			}


			// Inclusive bounds: with 7 and 20, checks run from 07:00 through 20:59.
			if (nowtime >= starttime && nowtime <= endtime) {
				new NewContentChecker(this, this.context).start();

			} else {
				ImageUrlBuilder.logDebug("CheckNewService", "Time error");
			}
		}

	}

}
