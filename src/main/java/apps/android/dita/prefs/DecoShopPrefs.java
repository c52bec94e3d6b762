/*
 * Holds deco shop data in the private "decoShop" file: shop info strings, current and previous
 * versions, a release number, and per-item flags. Per-item flag keys are built by appending the
 * caller's key to a fixed prefix. Each setter commits one key with apply(), and getters default to
 * "", 0 or false.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DecoShopPrefs{

    private SharedPreferences prefs;

    public DecoShopPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("decoShop", Context.MODE_PRIVATE);
    }

    public void setInfo(String info){
        prefs.edit().putString("info", info).apply();
    }

    public String getInfo(){
        return prefs.getString("info", "");
    }

    public void setPaidInfo(String paidInfo){
        prefs.edit().putString("paidInfo", paidInfo).apply();
    }

    public String getPaidInfo(){
        return prefs.getString("paidInfo", "");
    }

    public void setVersion(int version){
        prefs.edit().putInt("version", version).apply();
    }

    public int getVersion(){
        return prefs.getInt("version", 0);
    }

    /**
     * Stored apart from "version", so the old and new shop versions can be kept side by side.
     */
    public void setPrevVersion(int version){
        prefs.edit().putInt("prevVersion", version).apply();
    }

    public int getPrevVersion(){
        return prefs.getInt("prevVersion", 0);
    }

    /**
     * The key is "isNew_" plus the given key; for example, "12" is stored under "isNew_12". A null
     * key becomes "isNew_null" through string concatenation.
     */
    public void setIsNew(String key, boolean b){
        prefs.edit().putBoolean("isNew_" + key, b).apply();
    }

    public boolean isNew(String key){
        return prefs.getBoolean("isNew_" + key, false);
    }

    public void setCheckIsNew(String key, boolean b) {
        prefs.edit().putBoolean("checkIsNew_" + key, b).apply();
    }

    public boolean isCheckIsNew(String key) {
        return prefs.getBoolean("checkIsNew_" + key, false);
    }

    /**
     * No separator follows this prefix, so key "abc" maps to "nativeRewardFirstAppCheckabc". The
     * installed and get-coin-finish flags are built the same way.
     */
    public void setNativeRewardFirstAppCheck(String key, boolean b) {
        prefs.edit().putBoolean("nativeRewardFirstAppCheck" + key, b).apply();
    }

    public boolean isNativeRewardFirstAppCheck(String key) {
        return prefs.getBoolean("nativeRewardFirstAppCheck" + key, false);
    }

    public void setNativeRewardAppIsInstalled(String key, boolean b) {
        prefs.edit().putBoolean("nativeRewardAppIsInstalled" + key, b).apply();
    }

    public boolean isNativeRewardAppInstalled(String key) {
        return prefs.getBoolean("nativeRewardAppIsInstalled" + key, false);
    }

    /**
     * This is a single flag for the whole file, not one per key, despite its name's likeness to
     * the keyed native reward flags.
     */
    public void setNativeRewardAppCheck(boolean b) {
        prefs.edit().putBoolean("nativeRewardAppCheck", b).apply();
    }

    public boolean isNativeRewardAppCheck() {
        return prefs.getBoolean("nativeRewardAppCheck", false);
    }

    public void setNativeRewardGetCoinFinish(String key, boolean b) {
        prefs.edit().putBoolean("nativeRewardGetCoinFinish" + key, b).apply();
    }

    public boolean isNativeRewardGetCoinFinish(String key) {
        return prefs.getBoolean("nativeRewardGetCoinFinish" + key, false);
    }

    public void setReleaseNum(String num){
        prefs.edit().putString("releasenum", num).apply();
    }

    public String getReleaseNum(){
        return prefs.getString("releasenum", "");
    }

    public void setPreviousShopInfo(String info){
        prefs.edit().putString("previousInfo", info).apply();
    }

    public void setPageIndex(int index){
        prefs.edit().putInt("pageIndex", index).apply();
    }

    public void setSelectedCategory(String category){
        prefs.edit().putString("selectedCategory", category).apply();
    }

}
