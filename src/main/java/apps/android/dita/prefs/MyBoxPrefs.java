/*
 * Keeps a retention date string and an app start count in the private "newMyBox" file, each
 * written on its own with apply().
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class MyBoxPrefs{

    private static SharedPreferences prefs;

    public MyBoxPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("newMyBox", Context.MODE_PRIVATE);
    }

    /** 日付の保存 */
    public void setRetentionDate(String date){
        // The key is spelled "retantionDate" and the getter uses the same literal; changing either
        // one loses access to the stored dates.
        prefs.edit().putString("retantionDate", date).apply();
    }

    /** アプリ起動回数の保存 */
    public void setAppStartedTimes(int times){
        prefs.edit().putInt("appStartedTimes", times).apply();
    }

    /** 日付の取得 */
    public String getRetentionDate(){
        return prefs.getString("retantionDate", "");
    }

    /** アプリ起動回数の取得 */
    public int getAppStartedTimes(){
        // Returns 0 before the first setAppStartedTimes call.
        return prefs.getInt("appStartedTimes", 0);
    }

}
