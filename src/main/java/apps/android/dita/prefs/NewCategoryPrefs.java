/*
 * Holds two "new" flags, one for the stamp season category and one for the frame season category,
 * in the "newCategory" file; unset flags read as false.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NewCategoryPrefs {

    private static SharedPreferences preferences;

    public NewCategoryPrefs(Context context) {

        preferences = context.getApplicationContext().getSharedPreferences("newCategory", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the file, so both flags read false afterwards.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background.
     */
    public void setStampSeasonNew(boolean isNew) {
        preferences.edit().putBoolean("stampSeasonNew", isNew).apply();
    }

    public void setFrameSeasonNew(boolean isNew) {
        preferences.edit().putBoolean("frameSeasonNew", isNew).apply();
    }

    public boolean isStampSeasonNew() {
        return preferences.getBoolean("stampSeasonNew", false);
    }

    public boolean isFrameSeasonNew() {
        return preferences.getBoolean("frameSeasonNew", false);
    }
}
