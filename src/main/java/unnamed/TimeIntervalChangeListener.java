/*
 * Handles a new check-interval choice: it shows the matching label as the summary, commits the
 * value under "interval" and, in http mode, restarts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2226678.CheckNewService;
import cn.ralrotra.client2226678.LocalSettingsActivity;
import cn.ralrotra.client2226678.R;

/**
 * 更改检查时间间隔
 */
public final class TimeIntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public TimeIntervalChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		/* 查找所选值对应的标签 */
		int i = 0;
		// Linear search over the first three values; if newValue equals values[1], the loop stops
		// at i = 1 and labels[1] becomes the summary. With no match, i ends at 3 and labels[3] is
		// read.
		while (i < 3 && !activity.values[i].equals(newValue)) {
			i ++;
		}
		this.preference.setSummary(activity.labels[i]);
		
		/* 保存设置 */
		SharedPreferences preferences = activity.getSharedPreferences("cn.ralrotra.client2226678_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String)newValue);
		editor.commit();
		
		/* 重启后台检查服务 */
		if (activity.getString(R.string.pref_socket_framework).equals("http")) {
			// Stop then start, so a running service is created anew; socket mode is left
			// untouched.
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		
		return true;
	}
}
