/*
 * Wraps one app-private SharedPreferences file, named by pref, behind typed getters and setters.
 * Each getter returns defaultValue when the key is absent. Each put call opens its own editor and
 * applies a single value, so writing several keys means several separate apply calls.
 */
package jp.co.weltalin.android.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A convenience class that wraps a {@link SharedPreferences} instance in order to
 * provide a more succinct API.
 */
public class Preferences {
	private final SharedPreferences prefs;
	private final Context context;

	public Preferences(Context context, String pref) {
		// MODE_PRIVATE keeps the file readable and writable only by this app. The same name always
		// opens the same preferences file.
		this.prefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
		this.context = context;
	}

	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putLong(String key, long value) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// getLong right after this sees the new value.
		editor.apply();
	}

	public void putString(String key, String value) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public void putBoolean(String key, boolean value) {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}
}
