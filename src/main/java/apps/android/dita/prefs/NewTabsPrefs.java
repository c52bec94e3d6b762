/*
 * Tracks per-tab "new" flags in the "newTabs" file. The defaults differ: the filter flag reads
 * true until set, while the frame, stamp and pen flags read false.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NewTabsPrefs {

    private static SharedPreferences preferences;

    public NewTabsPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("newTabs", Context.MODE_PRIVATE);
    }

    /**
     * After clear, isFilterNew returns true again, because its default is true.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void setFilterNew(boolean isNew) {
        preferences.edit().putBoolean("filterNew", isNew).apply();
    }

    public void setFrameNew(boolean isNew) {
        preferences.edit().putBoolean("frameNew", isNew).apply();
    }

    public void setStampNew(boolean isNew) {
        preferences.edit().putBoolean("stampNew", isNew).apply();
    }

    public boolean isFilterNew() {
        // Unlike the other flags here, this one defaults to true when never set.
        return preferences.getBoolean("filterNew", true);
    }

    public boolean isFrameNew() {
        return preferences.getBoolean("frameNew", false);
    }

    public boolean isStampNew() {
        return preferences.getBoolean("stampNew", false);
    }

    public boolean isPenNew() {
        return preferences.getBoolean("penNew", false);
    }
}
