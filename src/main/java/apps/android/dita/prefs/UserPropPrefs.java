/*
 * Stores the user's nickname in the private "userprop" file and can erase the whole file.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPropPrefs{

    private static SharedPreferences prefs;

    private static final String USER_NICKNAME = "userNickname";


    public UserPropPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("userprop", Context.MODE_PRIVATE);
    }

    /** prefsのクリア */
    public void clearAll(){
        // Removes every key in "userprop", so getUserNickname then returns "".
        prefs.edit().clear().apply();
    }

    /** ユーザ名のセット */
    public void setUserNickname(String userNickName) {
        prefs.edit().putString(USER_NICKNAME, userNickName).apply();
    }

    /** ユーザ名の取得 */
    public String getUserNickname() {
        return prefs.getString(USER_NICKNAME, "");
    }

}
