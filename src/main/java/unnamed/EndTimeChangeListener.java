/*
 * Handles a change of the end-hour list preference. It shows the chosen value followed by the
 * o'clock suffix as the summary and stores the value as a string under "endtime" in the app's
 * shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2226678.LocalSettingsActivity;
import cn.ralrotra.client2226678.R;

/**
 * 设置检查时间-结束
 */
public final class EndTimeChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public EndTimeChangeListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference newPreference, Object newValue) {
		/* 更新摘要 */
		preference.setSummary((String)newValue + activity.getString(R.string.oclock));
		
		/* 保存设置 */
		SharedPreferences preferences = activity.getSharedPreferences("cn.ralrotra.client2226678_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("endtime", (String)newValue);
		// commit writes synchronously, so the stored value is in place before the method returns;
		// returning true lets the preference accept the new value.
		editor.commit();
		
		return true;
	}
}
