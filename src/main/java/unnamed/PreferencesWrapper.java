/*
 * Wraps a SharedPreferences object with typed getters that fall back to "" or false, and setters
 * that each open an editor and commit it.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes one SharedPreferences file; each put is written at once. */
public final class PreferencesWrapper {
	private final SharedPreferences preferences;

	public PreferencesWrapper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit blocks until the write is stored and then returns, so a call on the UI thread
		// holds that thread meanwhile.
		preferences.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
