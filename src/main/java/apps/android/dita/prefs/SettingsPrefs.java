/*
 * Stores settings booleans in "settings_activity_shared_preference": a named "news" flag and any
 * other flag by key.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {

    private static SharedPreferences preferences = null;

    public SettingsPrefs(Context context) {
        // Uses the given context directly rather than its application context.
        preferences = context.getSharedPreferences("settings_activity_shared_preference",Context.MODE_PRIVATE);
    }

    public void setNews(boolean isNews) {
        preferences.edit().putBoolean("news", isNews).apply();
    }

    public boolean isNews() {
        return preferences.getBoolean("news", false);
    }

    public void setBoolean(String key, boolean b) {
        preferences.edit().putBoolean(key,b).apply();
    }

    public boolean getBoolean(String key) {
        // Unknown keys read as true, unlike isNews, which defaults to false.
        return preferences.getBoolean(key,true);
    }
}
