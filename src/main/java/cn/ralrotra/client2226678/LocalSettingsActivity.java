/*
 * Builds the preference screen in code rather than from XML. Two check boxes and three lists are
 * each given a key, title, default and change listener through add, and are then labelled with a
 * summary read back from the stored value. Both hour lists share one set of 24 entries, while the
 * interval list takes its entries and values from resources.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import unnamed.EndTimeChangeListener;
import unnamed.NotificationToggleListener;
import unnamed.StartTimeChangeListener;
import unnamed.TimeIntervalChangeListener;
import unnamed.VibrateToggleListener;

/**
 * The background notification settings, kept in the app's default preferences where the checker
 * reads them: notification on or off, vibrate, the first and last hour to check, the check interval.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The check intervals in milliseconds, and their labels. */
	public String[] values;
	public String[] labels;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// values and labels are paired by position for the interval list. The default is the third
		// value, so each array needs at least three entries.
		values = getResources().getStringArray(R.array.interval_values);
		labels = getResources().getStringArray(R.array.interval_labels);
		String[] hours = new String[24], hourLabels = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
			// Hour values are the text 0 to 23, and each label appends the o'clock string to its
			// number.
			hourLabels[i] = i + getString(R.string.oclock);
		}
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

		CheckBoxPreference notification = new CheckBoxPreference(this);
		// Notification is on by default only when the AllowTimerCheck string resource is exactly
		// 1.
		add(notification, "bgnotification", R.string.settings_notification, getString(R.string.AllowTimerCheck).equals("1"),
				new NotificationToggleListener(this, notification));
		// Summaries are set after add, so they show the stored value, or the default when nothing
		// is stored yet.
		notification.setSummary(notification.isChecked() ? R.string.enabled : R.string.disabled);
		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		add(vibrate, "vibrate", R.string.settings_vibrate, false, new VibrateToggleListener(this, vibrate));
		vibrate.setSummary(vibrate.isChecked() ? R.string.enabled : R.string.disabled);

		ListPreference start = new ListPreference(this);
		start.setEntries(hourLabels);
		start.setEntryValues(hours);
		add(start, "starttime", R.string.settings_starttime, "7", new StartTimeChangeListener(this, start));
		// Example: with nothing stored, the start list shows 7 and the end list 20, each followed
		// by the o'clock string.
		start.setSummary(start.getValue() + getString(R.string.oclock));
		ListPreference end = new ListPreference(this);
		end.setEntries(hourLabels);
		end.setEntryValues(hours);
		add(end, "endtime", R.string.settings_endtime, "20", new EndTimeChangeListener(this, end));
		end.setSummary(end.getValue() + getString(R.string.oclock));

		ListPreference interval = new ListPreference(this);
		interval.setEntries(labels);
		interval.setEntryValues(values);
		add(interval, "interval", R.string.settings_interval, values[2], new TimeIntervalChangeListener(this, interval));
		// getEntry returns the label at the stored value's position in values.
		interval.setSummary(interval.getEntry());
	}

	/** Adds preference under key with its stored value, else value. */
	private void add(Preference preference, String key, int title, Object value, Preference.OnPreferenceChangeListener listener) {
		preference.setKey(key);
		preference.setTitle(title);
		// The default applies only while no value is stored under the key.
		preference.setDefaultValue(value);
		preference.setOnPreferenceChangeListener(listener);
		getPreferenceScreen().addPreference(preference);
	}
}
