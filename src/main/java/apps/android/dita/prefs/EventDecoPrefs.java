/*
 * Caches an event deco list in the private "EVENT_DECO_LIST" file as a JSON string, alongside two
 * separate version numbers under "version" and "currentversion".
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class EventDecoPrefs{

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    public EventDecoPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("EVENT_DECO_LIST", Context.MODE_PRIVATE);
    }

    /** バージョンの保存 */
    public void setVersion(int version){
        prefs.edit().putInt("version", version).apply();
    }

    /** 現在のバージョンの保存 */
    public void setCurrentVersion(int version){
        prefs.edit().putInt("currentversion", version).apply();
    }

    /** jsonの保存 */
    public void setJson(String json){
        prefs.edit().putString("json", json).apply();
    }

    /** バージョンの取得 */
    public int getVersion(){
        // Both versions default to 0, so with nothing stored they compare equal.
        return prefs.getInt("version", 0);
    }

    /** 現在のバージョンの取得 */
    public int getCurrentVersion(){
        return prefs.getInt("currentversion", 0);
    }

    /** jsonの取得 */
    public String getJson(){
        return prefs.getString("json", "");
    }

}
