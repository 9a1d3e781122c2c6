/*
 * Turns background notifications on or off from a checkbox preference. The service is picked by
 * the pref_socket_framework string resource: "http" uses CheckNewService, "socket" uses
 * TuisongService, and any other value starts or stops neither. Either way the summary shows
 * enabled or disabled and the flag is committed under "bgnotification".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2226678.CheckNewService;
import cn.ralrotra.client2226678.LocalSettingsActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.push.TuisongService;

/**
 * 设置后台通知
 */
public final class NotificationToggleListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public NotificationToggleListener(LocalSettingsActivity activity, CheckBoxPreference p) {
		this.activity = activity;
		this.preference = p;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, Object newValue) {
		/* 保存设置 */
		SharedPreferences preferences = activity.getSharedPreferences("cn.ralrotra.client2226678_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The cast assumes the checkbox delivers a Boolean; unboxing a null would throw.
		boolean isEnabled = (Boolean)newValue;
		
		if (isEnabled) {
			/* 启动后台服务 */
			if (activity.getString(R.string.pref_socket_framework).equals("http")) {
				// Starting a service that is already running creates no second instance; it only
				// delivers another start request.
				activity.startService(new Intent(activity, CheckNewService.class));
			}
			if (activity.getString(R.string.pref_socket_framework).equals("socket")) {
				activity.startService(new Intent(activity, TuisongService.class));
			}
			
			preference.setSummary(activity.getString(R.string.enabled));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			/* 停止后台服务 */
			if (activity.getString(R.string.pref_socket_framework).equals("http")) {
				activity.stopService(new Intent(activity, CheckNewService.class));
			}
			if (activity.getString(R.string.pref_socket_framework).equals("socket")) {
				activity.stopService(new Intent(activity, TuisongService.class));
			}
			
			preference.setSummary(activity.getString(R.string.disabled));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the checkbox take the new state.
		return true;
	}
}
