/*
 * Stores two palette id strings in the "newMyBox" file, one for stamps under "delNewDLPlttStmp"
 * and one for frames under "delNewDLPlttFrm".
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NewMyBoxPrefs {

    private static SharedPreferences preferences;

    public NewMyBoxPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("newMyBox", Context.MODE_PRIVATE);
    }

    public void setDelNewStampPalette(String id) {
        preferences.edit().putString("delNewDLPlttStmp", id).apply();
    }

    public void setDelNewFramePalette(String id) {
        preferences.edit().putString("delNewDLPlttFrm", id).apply();
    }

    /**
     * Returns an empty string when no id has been stored; each setter replaces the previous id.
     */
    public String getDelNewStampPalette() {
        return preferences.getString("delNewDLPlttStmp", "");
    }

    public String getDelNewFramePalette() {
        return preferences.getString("delNewDLPlttFrm", "");
    }
}
