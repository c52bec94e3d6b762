/*
 * Saves and loads a single JSON string in the private "SHOT_THUMB_LIST" file, returning "" when
 * none is stored.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ShotThumbPrefs{

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;
    private static final String JSON = "json";

    public ShotThumbPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("SHOT_THUMB_LIST", Context.MODE_PRIVATE);
    }

    /** jsonの保存 */
    public void setJson(String json){
        prefs.edit().putString(JSON, json).apply();
    }

    /** jsonの取得 */
    public String getJson(){
        return prefs.getString(JSON, "");
    }

}
