/*
 * Keeps one boolean in the private "ACTIVITY_MANAGE" file that marks a request to finish all
 * activities. It reads false until it has been written.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivityPrefs{

    /**
     * Static, so every ActivityPrefs instance shares the SharedPreferences that the latest
     * constructor call assigned.
     */
    private static SharedPreferences prefs;
    private static final String ALL_FINISH_ACTIVITY = "ALL_FINISH_ACTIVITY";


    public ActivityPrefs(Context context) {

        prefs = context.getApplicationContext()
                .getSharedPreferences("ACTIVITY_MANAGE", Context.MODE_PRIVATE);
    }

    /** 全アクティビティをFinish */
    public void setAllFinishActivity(boolean value) {
        prefs.edit().putBoolean(ALL_FINISH_ACTIVITY, value).apply();
    }
    /** 全アクティビティをFinish */
    public boolean isAllFinishActivity() {
        return prefs.getBoolean(ALL_FINISH_ACTIVITY, false);
    }

}
