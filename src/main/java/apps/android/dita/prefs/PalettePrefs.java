package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-key palette flags in "PaletteCheck". Each value is stored under a prefix joined directly to
 * the caller's key.
 */
public class PalettePrefs{

    private static SharedPreferences prefs;
    /**
     * Reads true until setNew(false) is stored, unlike most flags here.
     */
    private final String isNewKey = "isnew";

    public PalettePrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("PaletteCheck", Context.MODE_PRIVATE);
    }

    /** 初回Check.
     *  @param key プレファレンスのキー名
     *  @param b   true = 初回チェック未実行*/
    public void setFirstCheck(String key, boolean b){
        // Stored as "FistCheck" + key with no separator. For example, key "red" becomes
        // "FistCheckred". The getter must build the same name.
        prefs.edit().putBoolean("FistCheck" + key, b).apply();
    }

    /** 初回チェックが行うかのフラグ
     *  @param key プレファレンスのキー名
     *  @return true   = 初回チェック未実行
     *          false = 初回チェック済み*/
    public boolean isFirstCheck(String key){
        // True for any key never stored, so each new key starts as needing its first check.
        return prefs.getBoolean("FistCheck" + key, true);
    }

    /** 初回Checkの保存.
     *  @param key    プレファレンスのキー名
     *  @param result 初回チェックの結果*/
    public void setFirstCheckResult(String key, String result){
        prefs.edit().putString("FistCheckResult" + key, result).apply();
    }

    /** 初回Checkの取得.
     *  @param key   プレファレンスのキー名
     *  @return result 初回チェックの結果*/
    public String getFirstCheckResult(String key){
        // Returns "" until a result is stored for that key.
        return prefs.getString("FistCheckResult" + key, "");
    }

    /** アンロックのステータス保存.
     *  @param key プレファレンスのキー名
     *  @param b   true = アンロックユーザ*/
    public void setUnlockStatus(String key, boolean b){
        prefs.edit().putBoolean("UnLockStatus" + key, b).apply();
    }

    /** アンロックのステータスの取得.
     *  @param key プレファレンスのキー名
     *  @return true = アンロックユーザ*/
    public boolean isUnlockStatus(String key){
        // False until an unlock is stored for that key.
        return prefs.getBoolean("UnLockStatus" + key, false);
    }

    /** アンロックのユーザAction有を保存.
     *  @param key プレファレンスのキー名
     *  @param b   true = ユーザAction有*/
    public void setUnlockUserAction(String key, boolean b){
        prefs.edit().putBoolean("UnLockUserAction" + key, b).apply();
    }

    /** アンロックのユーザAction有の取得*/
    public boolean isUnlockUserAction(String key){
        return prefs.getBoolean("UnLockUserAction" + key, false);
    }

    /** FlurrySendflgのセット*/
    public void setFlurrySend(String key, boolean b){
        prefs.edit().putBoolean("FlurrySend" + key, b).apply();
    }

    /** Flurrysendされたか*/
    public boolean isFlurrySent(String key){
        // Reads the same "FlurrySend" + key name that setFlurrySend writes.
        return prefs.getBoolean("FlurrySend" + key, false);
    }

    /** 新規フラグのセット*/
    public void setNew(boolean b){
        prefs.edit().putBoolean(isNewKey, b).apply();
    }

    /** 新規フラグの取得*/
    public boolean isNew(){
        return prefs.getBoolean(isNewKey, true);
    }

}
