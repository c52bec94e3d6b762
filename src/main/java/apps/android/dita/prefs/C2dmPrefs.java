/*
 * Keeps the last push message's fields and the notification switches in the private "c2dm" file.
 * Each setter commits one key with apply(). clearAll removes every key in the file at once.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class C2dmPrefs{

    private static SharedPreferences prefs;

    public C2dmPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("c2dm", Context.MODE_PRIVATE);
    }

    /**
     * This also wipes the push, sound and vibration switches, which then read true again through
     * their defaults.
     */
    public void clearAll(){
        prefs.edit().clear().apply();
    }

    public void setCheck(boolean check){
        prefs.edit().putBoolean("check", check).apply();
    }

    public void setId(int id){
        prefs.edit().putInt("id", id).apply();
    }

    public void setCategory(String cate){
        prefs.edit().putString("category", cate).apply();
    }

    public void setMessage(String mes){
        prefs.edit().putString("message", mes).apply();
    }

    public void setPage(String page){
        prefs.edit().putString("page", page).apply();
    }

    public void setStart(boolean start){
        prefs.edit().putBoolean("start", start).apply();
    }

    /**
     * A null parameter is stored as "default", the same value getParamName returns for a missing
     * key, so this entry never reads back null.
     */
    public void setParamName(String param){
        if (param == null)
            prefs.edit().putString("paramName", "default").apply();
        else
            prefs.edit().putString("paramName", param).apply();
    }

    public void setPush(boolean flag) {
        prefs.edit().putBoolean("push", flag).apply();
    }

    public void setSound(boolean flag) {
        prefs.edit().putBoolean("sound", flag).apply();
    }

    public void setVibration(boolean flag) {
        prefs.edit().putBoolean("vibration", flag).apply();
    }




    public boolean isCheck(){
        return prefs.getBoolean("check", false);
    }

    public int getId(){
        return prefs.getInt("id", 0);
    }

    public String getCategory(){
        return prefs.getString("category", "");
    }

    public String getMessage(){
        return prefs.getString("message", "");
    }

    /**
     * The caller supplies the fallback used when "start" was never written or has been cleared.
     */
    public boolean getStart(boolean val){
        return prefs.getBoolean("start", val);
    }

    public String getParamName(){
        return prefs.getString("paramName", "default");
    }

    /**
     * Push, sound and vibration each default to true, so they read as on until set false.
     */
    public boolean isPush() {
        return prefs.getBoolean("push", true);
    }

    public boolean isSound() {
        return prefs.getBoolean("sound", true);
    }

    public boolean isVibration() {
        return prefs.getBoolean("vibration", true);
    }

}
