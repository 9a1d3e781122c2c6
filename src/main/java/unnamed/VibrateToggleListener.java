/*
 * Handles the vibrate checkbox: it sets the summary to enabled or disabled and puts the new
 * boolean under "vibrate" in a shared-preferences editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2226678.LocalSettingsActivity;
import cn.ralrotra.client2226678.R;

/**
 * 设置振动通知
 */
public final class VibrateToggleListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public VibrateToggleListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference newPreference, Object newValue) {
		// The cast assumes a Boolean value, which is what a checkbox preference delivers.
		preference.setSummary((Boolean)newValue ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled));
		
		/* 写入编辑器（未提交） */
		SharedPreferences preferences = activity.getSharedPreferences("cn.ralrotra.client2226678_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("vibrate", (Boolean)newValue);
		
		// Returning true accepts the change, so the checkbox shows the new state.
		return true;
	}
}
