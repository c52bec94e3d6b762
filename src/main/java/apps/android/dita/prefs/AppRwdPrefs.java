/*
 * Holds app-linked reward state in the private "APP_RWD" file: an enabled flag, a reward ID and a
 * user ID. Each is written on its own with apply() and read back with a default.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @brief アプリ連動報酬に関するプレファレンス
 */
public class AppRwdPrefs {

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    private static final String APP_RWD = "apprwd";
    private static final String APP_RWD_ID = "apprwdId";
    private static final String USER_ID = "userId";

    public AppRwdPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("APP_RWD", Context.MODE_PRIVATE);
    }

    /** アプリ連動報酬フラグのセット
     * @param isAppRwd 報酬フラグ*/
    public void setAppRwd(boolean isAppRwd){
        prefs.edit().putBoolean(APP_RWD, isAppRwd).apply();
    }

    /** アプリ連動報酬IDのセット
     * @param appRwdId リワードID*/
    public void setAppRwdId(int appRwdId){
        prefs.edit().putInt(APP_RWD_ID, appRwdId).apply();
    }

    /** ユーザーIDのセット
     * @param userId ユーザーID*/
    public void setUserId(String userId){
        prefs.edit().putString(USER_ID, userId).apply();
    }

    /** アプリ連動報酬フラグの取得*/
    public boolean isAppRwd(){
        return prefs.getBoolean(APP_RWD, false);
    }

    /** アプリ連動報酬IDの取得*/
    public int getAppRwdId(){
        // Defaults to 1, not 0, so an unset reward ID reads as 1.
        return prefs.getInt(APP_RWD_ID, 1);
    }

    /** ユーザーIDの取得*/
    public String getUserId(){
        return prefs.getString(USER_ID, "");
    }

}
