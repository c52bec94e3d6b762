/*
 * Holds basic user settings in the private "user_basic" file: a log user ID, a low-resolution
 * value and a restResolution flag, each with its own default.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ユーザ基本情報
 *
 */
public class UserBasicPrefs {

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    private static final String LOG_USER_ID = "logUserId";
    private static final String LOW_RESOLUTION = "lowResolution";
    private static final String REST_RESOLUTION = "restResolution";

    public UserBasicPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("user_basic", Context.MODE_PRIVATE);
    }

    /** ユーザIDのセット */
    public void setLogUserId(String userId){
        prefs.edit().putString(LOG_USER_ID, userId).apply();
    }

    /** 解像度のセット */
    public void setLowResolution(int resolution){
        prefs.edit().putInt(LOW_RESOLUTION, resolution).apply();
    }

    /** restResolutionフラグのセット */
    public void setRestResolution(boolean flag){
        prefs.edit().putBoolean(REST_RESOLUTION, flag).apply();
    }

    /** ユーザIDの取得 */
    public String getLogUserId(){
        return prefs.getString(LOG_USER_ID, "");
    }

    /** 解像度の取得 */
    public int getLowResolution(){
        // Defaults to 1 when no resolution has been stored.
        return prefs.getInt(LOW_RESOLUTION, 1);
    }

    /** restResolutionフラグの取得 */
    public boolean isRestResolution(){
        // Defaults to true, so the flag reads as set until setRestResolution(false) is called.
        return prefs.getBoolean(REST_RESOLUTION, true);
    }
}
