/*
 * A background thread that asks the server for content newer than the last seen ID. If the server
 * reports any, it posts a status-bar notification that opens AlarmAlert. The last ID is kept in
 * the app's preferences and updated from each successful reply, so the next check only asks for
 * what came after it. New counts are added to CheckAlarmReceiver.alarmCount, and any failure,
 * whether in the network or in parsing, is only logged.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralrotra.client2226678.AlarmAlert;
import cn.ralrotra.client2226678.CheckAlarmReceiver;
import cn.ralrotra.client2226678.R;

public final class NewContentChecker extends Thread {

	private CheckAlarmReceiver receiver;

	private Context context;

	public NewContentChecker(CheckAlarmReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			ImageUrlBuilder.logDebug("CheckNewService", "Checking new content...");

			/**
			 * 获取配置
			 */
			SharedPreferences config = context.getSharedPreferences(
					"cn.ralrotra.client2226678_preferences", Context.MODE_PRIVATE);
			// Vibration is off unless the preference has been set.
			boolean vibrate = config.getBoolean("vibrate", false); // 振动
			// '0' is the starting ID until a reply has stored a real one.
			String lastId = config.getString("lastID", "0");

			/**
			 * 检查新信息
			 */
			String urlStr = AppConfig.getBaseUrl(context, "")
					+ "/content/NewCheck." + AppConfig.pageExtension
					+ "?ZID=0&LastID=" + lastId + AppConfig.getCommonParams(context);
			String responseStr = HttpClient.request(context, urlStr, 0, false, true);
			NewCheckResponse result = new NewCheckResponse(responseStr);
			ContentInfo info = new ContentInfo();
			info.newContent = result.content;
			// An empty ID becomes 0. Any other non-numeric text makes parseLong throw, and the
			// catch below logs it.
			info.newLastID = result.lastId.equals("") ? 0 : Long.parseLong(result.lastId);
			info.newContent = result.content;
			info.zhuiType = result.type;
			info.zhuiID = result.id;
			ImageUrlBuilder.logDebug(
					"CheckNewService",
					"OK,LastID:" + result.lastId + ",newCount:"
							+ result.newCount);

			/**
			 * 提示通知
			 */
			if (result.status.success == true) {
				// 记录更新
				if (!result.lastId.equals("0") && !result.lastId.equals("")) {
					// Only a reply ID other than '0' or empty is stored, so an empty reply cannot
					// set the saved ID back.
					lastId = result.lastId;
					SharedPreferences.Editor editor = config.edit();
					editor.putString("lastID", lastId);
					editor.commit();
				}

				int newCount = result.newCount;
				ImageUrlBuilder.logDebug("CheckNewService", "OK,LastID:" + lastId
						+ ",newCount:" + newCount);

				if (newCount != 0) { // 有更新
					// A static counter shared with CheckAlarmReceiver that adds up across checks.
					CheckAlarmReceiver.alarmCount += newCount;

					CharSequence tickerText = context
							.getString(R.string.app_name);
					long when = System.currentTimeMillis();
					String contentTitle = context.getString(R.string.warn_new)
							+ context.getString(R.string.app_name)
							+ context.getString(R.string.warn_message);
					String contentText = result.content;

					// 警报页面
					Intent notificationIntent = new Intent(context,
							AlarmAlert.class);
					// The bundle carries the content details to AlarmAlert when the notification
					// is tapped.
					Bundle bundle = new Bundle();
					bundle.putInt("SCID", info.scid);
					bundle.putInt("SoftID", info.softId);
					bundle.putLong("NewLastID", info.newLastID);
					bundle.putString("NewContent", info.newContent);
					bundle.putInt("ZhuiType", info.zhuiType);
					bundle.putInt("ZhuiID", info.zhuiID);
					notificationIntent.putExtras(bundle);
					// With request code 0 and FLAG_UPDATE_CURRENT, each new notification replaces
					// the extras of the pending intent left by the one before.
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					// 状态栏提醒
					Notification notification = new Notification(
							R.drawable.notifyicon, tickerText, when);
					notification.defaults |= Notification.DEFAULT_SOUND;
					if (vibrate)
						notification.defaults |= Notification.DEFAULT_VIBRATE;
					// Auto-cancel removes the notification once it is tapped.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.setLatestEventInfo(context, contentTitle,
							contentText, contentIntent);

					ImageUrlBuilder.logDebug("CheckNewService", "Ready notify:"
							+ newCount);
					// The fixed ID 1 makes a newer notification replace one that is still shown,
					// rather than adding another.
					receiver.notificationManager.notify(1, notification);
				}
			}
		} catch (Exception ex) {
			ImageUrlBuilder
					.logDebug("CheckNewService", "error2:" + ex.getMessage());
		}
	}
}
