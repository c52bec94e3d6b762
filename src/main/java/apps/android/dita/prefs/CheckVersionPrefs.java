/*
 * Persists version-check results, first-launch and first-day markers, counters and one-time flags
 * in the private "checkIs2_0" file. Every setter commits a single key with apply(). Every getter
 * supplies a default, mostly 0, 0L, false or "", so an unset value reads as "never happened".
 * setFlag and isFlag reach any boolean key in the same file by name, including keys that here have
 * only a setter or only a getter.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** check AppVersion*/
public class CheckVersionPrefs{

    /**
     * Static, so it is shared by every instance and reassigned by each constructor call.
     */
    private static SharedPreferences prefs;
    /** 設定項目名 */
    private static final String PREF_NAME = "checkIs2_0";

    private static final String BACK_APP_VERSION = "backAppVersion";
    private static final String BACK_APP_VERSION_FOR_NEW_USER = "backAppVersionForNewUser";
    private static final String SHOWN_DL_BOX_MANAGE_DLG = "shownDLBoxManageDlg";
    private static final String MAIN_IMG_CNT = "mainImageCounter";
    private static final String INITIAL_CHECK_TIME = "initialCheckTimeDate";
    private static final String INITIAL_CHECK_DATE = "initialCheckData";
    private static final String LOGIN_BONUS_TIME = "loginBonusTimeDate";
    private static final String COOPERATION_SAVE = "isCooperationSave";
    private static final String AUTO_REGIST_ISSUEDID = "autoRegistIssuedId";
    private static final String TOP_COVER_VERSION = "topCoverVersion";
    private static final String APP_FIRST_START = "appFirstStart"; // アプリ初回起動日時
    private static final String DAY_AFTER = "dayAfter";
    private static final String NEW_USER_NOT_SAVE = "isNewUserNotSave"; // 新規ユーザーのかつ保存してない
    private static final String NEW_DECO_SHOP_COUNT = "newDecoShopCount"; // 新しいデコの装飾カウント
    private static final String CANDY_TUTORIAL_SHOW = "candyTutorialShow"; // キャンディチュートリアル表示フラグ
    private static final String AGREETMENT_CHECK = "agreetmentCheck2"; // 変更された規約に承認のフラグ
    private static final String CREATE_SHORTCUT = "createShortcut"; // ショートカットを設定したかどうかのフラグ

    public CheckVersionPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** アプリバージョンをセット */
    public void setBackAppVersion(int version) {
        prefs.edit().putInt(BACK_APP_VERSION, version).apply();
    }
    /**
     * Kept under its own key, apart from BACK_APP_VERSION, so the two stored versions can differ.
     */
    public void setBackAppVersionForNewUser(int version) {
        prefs.edit().putInt(BACK_APP_VERSION_FOR_NEW_USER, version).apply();
    }

    /** DLBoxManageDlg表示済みフラグをセット */
    public void setShownDLBoxManageDlg(boolean flag) {
        prefs.edit().putBoolean(SHOWN_DL_BOX_MANAGE_DLG, flag).apply();
    }

    /** メイン画像の表示回数をセット */
    public void setMainImageCounter(int i){
        prefs.edit().putInt(MAIN_IMG_CNT, i).apply();
    }

    /** アプリバージョンを取得 */
    public int getBackAppVersion() {
        return prefs.getInt(BACK_APP_VERSION, 0);
    }
    public int getBackAppVersionForNewUser() {
        return prefs.getInt(BACK_APP_VERSION_FOR_NEW_USER, 0);
    }

    /** DownloadBoxManageDlgフラグの取得 */
    public boolean isShownDLBoxManageDlg() {
        return prefs.getBoolean(SHOWN_DL_BOX_MANAGE_DLG, false);
    }

    /** メイン画像の表示回数を取得 */
    public int getMainImageCounter(){
        // Defaults to 1, not 0, so the first read of an unset counter gives 1.
        return prefs.getInt(MAIN_IMG_CNT, 1);
    }

    /** 初回チェック日時のセット*/
    public void setInitialCheckTimeDate(long time){
        prefs.edit().putLong(INITIAL_CHECK_TIME, time).apply();
    }
    /** 初回チェック日時の取得*/
    public long getInitialCheckTimeDate(){
        // 0L means no initial check time has been stored. The unit is whatever the caller passed
        // to the setter.
        return prefs.getLong(INITIAL_CHECK_TIME, 0L);
    }

    /** 初回チェックデータの保存 */
    public void setInitialCheckData(String date){
        prefs.edit().putString(INITIAL_CHECK_DATE, date).apply();
    }
    /** 初回チェックデータの取得 */
    public String getInitialCheckData(){
        return prefs.getString(INITIAL_CHECK_DATE, "");
    }




    /** ログインボーナス日時のセット*/
    public void setLoginBonusTimeDate(long time){
        prefs.edit().putLong(LOGIN_BONUS_TIME, time).apply();
    }
    /** ログインボーナス日時の取得*/
    public long getLoginBonusTimeDate(){
        // 0L means no login bonus time has been stored yet.
        return prefs.getLong(LOGIN_BONUS_TIME, 0L);
    }

    /** 協力保存フラグのセット */
    public void setCooperationSave(boolean isSave){
        prefs.edit().putBoolean(COOPERATION_SAVE, isSave).apply();
    }

    /** 協力保存フラグの取得 */
    public boolean isCooperationSave(){
        return prefs.getBoolean(COOPERATION_SAVE, false);
    }

    /** 自動登録時のIssuedIdのセット */
    public void setAutoRegistIssuedId(String issuedId){
        prefs.edit().putString(AUTO_REGIST_ISSUEDID, issuedId).apply();
    }

    /** 自動登録時のIssuedIdの取得 */
    public String getAutoRegistIssuedId(){
        return prefs.getString(AUTO_REGIST_ISSUEDID, "");
    }

    /** トップカバーのバージョン */
    public void setTopCoverVersion(int version){
        prefs.edit().putInt(TOP_COVER_VERSION, version).apply();
    }

    /** トップカバーのバージョン */
    public int getTopCoverVersion(){
        return prefs.getInt(TOP_COVER_VERSION, 0);
    }

    /** アプリ初回起動日時 */
    public void setAppFirstStart(long firstStart){
        prefs.edit().putLong(APP_FIRST_START, firstStart).apply();
    }

    /** アプリ初回起動日時 */
    public long getAppFirstStart(){
        return prefs.getLong(APP_FIRST_START, 0L);
    }

    /** アプリ初回起動から一日経ったかのフラグ */
    public void setDayAfter(boolean isDayAfter){
        prefs.edit().putBoolean(DAY_AFTER, isDayAfter).apply();
    }

    /** アプリ初回起動から一日経ったかのフラグ */
    public boolean isDayAfter(){
        return prefs.getBoolean(DAY_AFTER, false);
    }

    /** 新規ユーザーのかつ保存してないフラグ */
    public void setNewUserNotSave(boolean isNewUserNotSave){
        prefs.edit().putBoolean(NEW_USER_NOT_SAVE, isNewUserNotSave).apply();
    }

    /** 新規ユーザーのかつ保存してないフラグ */
    public boolean isNewUserNotSave(){
        return prefs.getBoolean(NEW_USER_NOT_SAVE, false);
    }

    /** 新しいデコの装飾カウント */
    public void setNewDecoShopCount(int newDecoShopCount){
        prefs.edit().putInt(NEW_DECO_SHOP_COUNT, newDecoShopCount).apply();
    }

    /** 新しいデコの装飾カウント */
    public int getNewDecoShopCount(){
        return prefs.getInt(NEW_DECO_SHOP_COUNT, 0);
    }

    /**
     * Writes a boolean under a key the caller chooses, in this same file. Passing a name used
     * here, such as "adFreeMode", changes what the matching fixed getter returns.
     */
    public void setFlag(String key, boolean flag){
        prefs.edit().putBoolean(key, flag).apply();
    }

    /**
     * Returns false for any key never written. With a literal such as "firstLaunch" or
     * "candyTutorialShow", it reads the entries that the setters below store without a getter.
     */
    public boolean isFlag(String key){
        return prefs.getBoolean(key, false);
    }

    /** キャンディカメラチュートリアルの表示 */
    public void setCandyTutorialShow(boolean isCandyTutorialShow){
        prefs.edit().putBoolean(CANDY_TUTORIAL_SHOW, isCandyTutorialShow).apply();
    }

    /** 変更された規約に承認のフラグ*/
    public void setAgreetmentCheck(boolean isAgreetmentCheck){
        prefs.edit().putBoolean(AGREETMENT_CHECK, isAgreetmentCheck).apply();
    }


    /** 変更された規約に承認のフラグ*/
    public boolean isAgreetmentCheck(){
        // Defaults to false, so consent under "agreetmentCheck2" reads as not given until it is
        // set.
        return prefs.getBoolean(AGREETMENT_CHECK, false);
    }

    /** ショートカットを設定したかどうかのフラグ */
    public void setCreateShortcut(boolean isCreateShortcut){
        prefs.edit().putBoolean(CREATE_SHORTCUT, isCreateShortcut).apply();
    }

    /** ショートカットを設定したかどうかのフラグ */
    public boolean isCreateShortcut(){
        return prefs.getBoolean(CREATE_SHORTCUT, false);
    }

    /** 初回起動のフラグ */
    public void setFirstLaunch(boolean isFirstLaunch){
        // Stored under the literal "firstLaunch"; in this class it is read back only through
        // isFlag with that key.
        prefs.edit().putBoolean("firstLaunch", isFirstLaunch).apply();
    }

    /** 初回起動イベントを再送するフラグ */
    public void setShouldResendFirstEvent(boolean flag){
        prefs.edit().putBoolean("resendFirstEvent", flag).apply();
    }

    /** 起動時チェックを実行するフラグ */
    public void setShouldRunEntryChecks(boolean flag){
        prefs.edit().putBoolean("runEntryChecks", flag).apply();
    }

    /** 社名変更ダイアログを表示するフラグ */
    public boolean isCompanyChangeEnabled(){
        // Reads false until "companyChange" is stored, which in this class only setFlag can do.
        // The same holds for "sendBlocked" and "adFreeMode" below.
        return prefs.getBoolean("companyChange", false);
    }

    /** 共有からの起動を受け付けないフラグ */
    public boolean isSendBlocked(){
        return prefs.getBoolean("sendBlocked", false);
    }

    /** 広告非表示のフラグ */
    public boolean isAdFreeMode(){
        return prefs.getBoolean("adFreeMode", false);
    }

    /** バージョンチェック済みのフラグ */
    public void setVersionChecked(boolean flag){
        // "versionChecked" has no fixed getter; isFlag("versionChecked") reads it.
        prefs.edit().putBoolean("versionChecked", flag).apply();
    }

    /** アップデート通知済みのフラグ */
    public void setUpdateNotified(boolean flag){
        prefs.edit().putBoolean("updateNotified", flag).apply();
    }

    /** アップデート通知済みのフラグ */
    public boolean isUpdateNotified(){
        // Defaults to false, so an update counts as not yet notified until setUpdateNotified(true)
        // runs.
        return prefs.getBoolean("updateNotified", false);
    }

}
