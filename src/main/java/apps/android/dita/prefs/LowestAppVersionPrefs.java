/*
 * Keeps one version number under "ver" in its own "lowestAppVersion" file, so it can't collide
 * with the same key in LatestAppVersionPrefs.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class LowestAppVersionPrefs {

    private static SharedPreferences preferences;

    public LowestAppVersionPrefs(Context context) {

        preferences = context.getApplicationContext().getSharedPreferences("lowestAppVersion", Context.MODE_PRIVATE);
    }

    public void setVersion(int lowestVersion) {
        preferences.edit().putInt("ver", lowestVersion).apply();
    }

    public int getVersion() {
        // Returns -1 when nothing has been stored.
        return preferences.getInt("ver", -1);
    }

}
