/*
 * Tracks web shop version numbers in the private "WEB_SHOP_LIST" file. For each of main, branch
 * and list it keeps a version and a separate in-use version, all ints defaulting to 0. The pairs
 * are independent keys, and this class never compares them.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class WebShopPrefs {

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    public WebShopPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("WEB_SHOP_LIST", Context.MODE_PRIVATE);
    }

    /** メインのversionを保存
     *  @param ver バージョン
     */
    public void setMainVersion(int ver){
        prefs.edit().putInt("main_version", ver).apply();
    }

    public void setBranchVersion(int ver){
        prefs.edit().putInt("branch_version", ver).apply();
    }

    public void setListVersion(int ver){
        prefs.edit().putInt("list_version", ver).apply();
    }

    /** 使っているメインのversionを保存
     *  @param ver バージョン
     */
    public void setUseMainVersion(int ver){
        // Written under "use_main_version", apart from "main_version"; the branch and list pairs
        // follow the same naming.
        prefs.edit().putInt("use_main_version", ver).apply();
    }

    public void setUseBranchVersion(int ver){
        prefs.edit().putInt("use_branch_version", ver).apply();
    }

    public void setUseListVersion(int ver){
        prefs.edit().putInt("use_list_version", ver).apply();
    }

    /** メインのversionを取得 */
    public int getMainVersion(){
        // With nothing stored, "main_version" and "use_main_version" both return 0 and so match.
        return prefs.getInt("main_version", 0);
    }

    public int getBranchVersion(){
        return prefs.getInt("branch_version", 0);
    }

    public int getListVersion(){
        return prefs.getInt("list_version", 0);
    }

    /** 使っているメインのversionの取得 */
    public int getUseMainVersion(){
        return prefs.getInt("use_main_version", 0);
    }

    public int getUseBranchVersion(){
        return prefs.getInt("use_branch_version", 0);
    }

    public int getUseListVersion(){
        return prefs.getInt("use_list_version", 0);
    }

}
