/*
 * Keeps three integer counters per key in the "REWARD" file under the prefixes "First", "Intent"
 * and "Reward", so one key name yields three separate entries.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RewardPrefs {

    private static SharedPreferences preferences;

    public RewardPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("REWARD", Context.MODE_PRIVATE);
    }

    /**
     * Example: key "x" is stored as "Firstx"; the Intent and Reward setters build "Intentx" and
     * "Rewardx" the same way.
     */
    public void setFirstCount(String key, int value) {
        preferences.edit().putInt("First" + key, value).apply();
    }

    public void setIntentCount(String key, int value) {
        preferences.edit().putInt("Intent" + key, value).apply();}

    public void setRewardCount(String key, int value) {
        preferences.edit().putInt("Reward" + key, value).apply();}

    public int getFirstCount(String key) {
        return preferences.getInt("First" + key, 0);
    }

    public int getIntentCount(String key) {
        return preferences.getInt("Intent" + key, 0);
    }

    public int getRewardCount(String key) {
        // Unlike the other two counters, this one defaults to 1 when unset.
        return preferences.getInt("Reward" + key, 1);
    }
}
