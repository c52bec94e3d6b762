package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lock state per IssuedID in "SHOT_LOCK_ITEM". prefs is an instance field, not static.
 */
public class ShotLockPrefs {

    private SharedPreferences prefs;
    /**
     * These are stored file and key names. Renaming any of them loses saved lock state.
     */
    private final String itemName = "SHOT_LOCK_ITEM";

    /** ロックのバージョンのキー */
    private final String versionKey = "shot_lock_version";
    /** 現在のロックのバージョンのキー */
    private final String currentVersionKey = "shot_lock_currentversion";
    /** ロックフラグのキー接頭語 + IssuedID
     * 例: ロックフラグのキー = "shot_lock_" + 1 */
    private final String lockKeyPrefix = "shot_lock_";
    /** ロックダイアログを表示するフラグのキー接頭語
     * 例: ロックダイアログフラグのキー = "shot_show_lock_dlg" + 1 */
    private final String showLockDlgKey = "shot_show_lock_dlg";
    /** シェアした数のキー */
    private final String snsCountKey = "shot_lock_sns_cnt";
    /** 画像数のキー */
    private final String picCountKey = "shot_lock_pic_cnt";
    /** 旧版ユーザーチェックフラグ */
    private final String checkOldUserKey = "check_is_old_user";
    /** 旧版ユーザーフラグ */
    private final String oldUserKey = "is_old_user";
    /** SNSシェア数のロック解除ダイアログフラグ */
    private final String showLockSnsDlgKey = "shot_show_lock_sns_dlg";
    /** 画像数のロック解除ダイアログフラグ */
    private final String showLockPicDlgKey = "shot_show_lock_pic_dlg";


    public ShotLockPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(itemName, Context.MODE_PRIVATE);
    }

    /** ロックフラグをセット
     *  @param issuedId IssuedID
     *  @param flag true = ロック <br>
     *              false = ロック解除
     */
    public void setLockFlag(String issuedId, boolean flag) {
        // The key is "shot_lock_" + issuedId, for example "shot_lock_1". A null id gives
        // "shot_lock_null".
        prefs.edit().putBoolean(lockKeyPrefix + issuedId, flag).apply();
    }

    /** ロック解除ダイアログフラグをセット
     *  @param issuedId IssuedID
     *  @param flag true = ダイアログ表示 <br>
     *              false = ダイアログを表示しない
     */
    public void setShowLockDlg(String issuedId, boolean flag) {
        // There is no separator, so id 1 gives "shot_show_lock_dlg1".
        prefs.edit().putBoolean(showLockDlgKey + issuedId, flag).apply();
    }

    /** 画像数をセット */
    public void setPicCount(int cnt) {
        prefs.edit().putInt(picCountKey, cnt).apply();
    }

    /** 画像数のロック解除ダイアログフラグをセット
     *  @param flag true = ダイアログ表示 <br>
     *              false = ダイアログを表示しない
     */
    public void setShowLockPicDlg(boolean flag) {
        prefs.edit().putBoolean(showLockPicDlgKey, flag).apply();
    }

    /** チェックフラグをセット
     *  @param flag true = チェック済み <br>
     *              false = チェック未実行
     */
    public void setCheckOldUser(boolean flag) {
        prefs.edit().putBoolean(checkOldUserKey, flag).apply();
    }

    /** 旧版ユーザーフラグをセット
     *  @param flag true = 旧版ユーザー <br>
     *              false = 新規ユーザー
     */
    public void setOldUser(boolean flag) {
        prefs.edit().putBoolean(oldUserKey, flag).apply();
    }

    /** ロックされているかどうかを取得
     *  @param issuedId IssuedID
     *  @return true = ロック中 <br>
     *           false = ロック解除
     */
    public boolean isLocked(String issuedId) {
        // Defaults to true, so any IssuedID never stored counts as locked until setLockFlag(id,
        // false).
        return prefs.getBoolean(lockKeyPrefix + issuedId, true);
    }

    /** ロック解除ダイアログフラグを取得
     *  @param issuedId IssuedID
     *  @return true = ダイアログ表示 <br>
     *             false = ダイアログを表示しない
     */
    public boolean isShowLockDlg(String issuedId) {
        // False unless a dialog was requested for that id.
        return prefs.getBoolean(showLockDlgKey + issuedId, false);
    }

    /** 画像数を取得 */
    public int getPicCount() {
        // Defaults to 3 when no count has been stored.
        return prefs.getInt(picCountKey, 3);
    }

    /** 旧版ユーザーチェックフラグを取得
     *  @return true = チェック済み <br>
     *          false = チェック未実行
     */
    public boolean isCheckOldUser() {
        // False means the old-user check has not run yet.
        return  prefs.getBoolean(checkOldUserKey, false);
    }

    public void setCheck(boolean check) {
        prefs.edit().putBoolean("check", check).apply();
    }

    public boolean isCheck() {
        // Reads true until false is stored. This is a separate "check" from the one in C2dmPrefs,
        // which lives in another file.
        return prefs.getBoolean("check", true);
    }
}
