/*
 * Shows a two-button dialog for a pushed content alert. onCreate copies six extras from the
 * launching intent into a ContentInfo, shows its newContent as the message, and passes that
 * ContentInfo to the confirm listener, while the cancel listener gets only the activity. onResume
 * and onPause start and stop an analytics session, picking the library by whether the TongJi
 * string is "1" or "2"; any other value records nothing.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmCancelListener;
import unnamed.AlarmConfirmListener;
import unnamed.ContentInfo;
import unnamed.ImageUrlBuilder;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.instance.addActivity(this);

		// getExtras() returns null when the intent has no extras, and the reads below would then
		// throw, so this screen expects a bundle like the one BootReceiver builds; keys that are
		// absent read as 0 or null.
		Bundle bundle = getIntent().getExtras();
		ContentInfo alarmContentInfo = new ContentInfo();

		alarmContentInfo.scid = bundle.getInt("SCID");
		alarmContentInfo.softId = bundle.getInt("SoftID");
		alarmContentInfo.newLastID = bundle.getLong("NewLastID");
		alarmContentInfo.newContent = bundle.getString("NewContent");
		alarmContentInfo.zhuiType = bundle.getInt("ZhuiType");
		alarmContentInfo.zhuiID = bundle.getInt("ZhuiID");

		// The push type and id in this log line are literal zeros, not values from the bundle.
		ImageUrlBuilder.logDebug("ZhuiDebug", "Alam:PushType:" + 0 + ":PushID" + 0);
		new AlertDialog.Builder(AlarmAlert.this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.alarm_title)
				.setMessage(alarmContentInfo.newContent)
				.setPositiveButton(R.string.alarm_confirm,
						new AlarmConfirmListener(AlarmAlert.this,
								alarmContentInfo))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new AlarmCancelListener(AlarmAlert.this)).show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.TongJi).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (getString(R.string.TongJi).equals("2"))
			ImageUrlBuilder.onStatisticsResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.TongJi).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (getString(R.string.TongJi).equals("2"))
			ImageUrlBuilder.onStatisticsPause(this);

	}

}
