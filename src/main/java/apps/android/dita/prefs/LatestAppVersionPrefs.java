/*
 * Keeps a version number and a message in the "latestAppVersion" file. Writes use commit, which
 * saves to disk before returning; its success result is ignored.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class LatestAppVersionPrefs {

    private static SharedPreferences preferences;

    public LatestAppVersionPrefs(Context context) {

        preferences = context.getApplicationContext().getSharedPreferences("latestAppVersion", Context.MODE_PRIVATE);
    }

    public void setVersion(int version) {
        preferences.edit().putInt("ver", version).commit();
    }

    public void setMessage(String message) {
        preferences.edit().putString("message", message).commit();
    }

    public int getVersion() {
        // Returns -1 when no version has been stored.
        return preferences.getInt("ver", -1);
    }

    public String getMessage() {
        return preferences.getString("message", "");
    }
}
