/*
 * Stores an external campaign's JSON, an open flag and a prepare flag in the private
 * "EXTERNAL_CAMPAIGN" file. Each is written by its own apply() call.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ExternalCampaignPrefs{

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    public ExternalCampaignPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("EXTERNAL_CAMPAIGN", Context.MODE_PRIVATE);
    }

    /** キャンペーン開催中かの保存 */
    public void setOpenFlag(boolean openFlag){
        prefs.edit().putBoolean("openFlag", openFlag).apply();
    }

    /** jsonの保存 */
    public void setJson(String json){
        prefs.edit().putString("json", json).apply();
    }

    /** 準備状態の保存 */
    public void setPrepareFlag(boolean prepareFlag){
        prefs.edit().putBoolean("prepareFlag", prepareFlag).apply();
    }

    /** jsonの取得 */
    public String getJson(){
        return prefs.getString("json", "");
    }

    /** 準備状態の取得 */
    public boolean isPrepareFlag(){
        // Reads false until setPrepareFlag(true) has run.
        return prefs.getBoolean("prepareFlag", false);
    }


}
