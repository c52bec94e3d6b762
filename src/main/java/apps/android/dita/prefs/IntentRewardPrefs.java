/*
 * Stores arbitrary string values by key in the "IntentRewardPref" preferences file.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class IntentRewardPrefs {

    private static SharedPreferences preferences;

    public IntentRewardPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("IntentRewardPref",Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key,value).apply();
    }

    public String getValue(String key) {
        // A missing key returns the string "-1" rather than null.
        return preferences.getString(key, "-1");
    }
}
