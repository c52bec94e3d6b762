/*
 * Stores ad display state: the screen-return ad flag, frequency counters, finish count, first
 * start time, and a date string with its shown flag. Each setter commits one key with apply(),
 * which updates the in-memory value at once and writes to disk in the background. Each getter
 * falls back to a fixed default when its key is absent.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs{

    /**
     * Static, so it is shared by every AdPrefs instance and reassigned by each constructor call.
     */
    private static SharedPreferences prefs;

    private static final String SHOW_BEFORE_APP = "shwoBeforApp";
    private static final String INTERSTITIAL_COUNT = "intersticalCount";
    private static final String UPPER_AD_COUNT = "upperAdCount";
    private static final String FIRST_APP_START_TIME = "firstAppStartTime";
    private static final String APP_FINISH_COUNT = "appFinishCount";
    private static final String DATE = "date";
    /**
     * This is one boolean stored apart from DATE. Nothing in this class ties the two together, so
     * setting a new date leaves this flag as it was.
     */
    private static final String IS_SHOW_AD_OF_DATE = "isShowAdOfDate";
    private static final String IS_SHOW_FIRST_AD_BY_MAIN = "isShowFirstAdByMain";

    public AdPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /** 画面戻り時の広告のフラグ（id or empty）をセット */
    public void setShowBeforeApp(String showBeforeApp){
        prefs.edit().putString(SHOW_BEFORE_APP, showBeforeApp).apply();
    }

    /** インタースティシャル広告表示頻度カウントセット */
    public void setInterstitialCount(int isInterstitialCount){
        prefs.edit().putInt(INTERSTITIAL_COUNT, isInterstitialCount).apply();
    }

    /** 上部バナー広告表示頻度カウントセット */
    public void setUpperAdCount(int intersticialCount){
        prefs.edit().putInt(UPPER_AD_COUNT, intersticialCount).apply();
    }

    /** アプリ終了回数のセット */
    public void setAppFinishCount(int appFinishCount){
        prefs.edit().putInt(APP_FINISH_COUNT, appFinishCount).apply();
    }

    /** 初回起動時刻のセット */
    public void setFirstAppStartTime(long date){
        prefs.edit().putLong(FIRST_APP_START_TIME, date).apply();
    }

    /** 日付のセット */
    public void setDate(String date){
        prefs.edit().putString(DATE, date).apply();
    }

    /** 日付ごとのAD表示済みフラグのセット */
    public void setShowAdOfDate(boolean isShowAdOfDate){
        prefs.edit().putBoolean(IS_SHOW_AD_OF_DATE, isShowAdOfDate).apply();
    }

    /** メインでの初回AD表示フラグを取得 */
    public boolean isShowFirstAdByMain(){
        return prefs.getBoolean(IS_SHOW_FIRST_AD_BY_MAIN, true);
    }


    /** 画面戻り時の広告のフラグ（id or empty）を取得 */
    public String getShowBeforeApp(){
        // Returns "" when nothing has been stored, the same as an explicitly stored empty value.
        return prefs.getString(SHOW_BEFORE_APP, "");
    }

    /** インタースティシャル広告表示頻度カウントを取得 */
    public int getInterstitialCount(){
        return prefs.getInt(INTERSTITIAL_COUNT, 0);
    }

    /** 上部バナー広告表示頻度カウントを取得 */
    public int getUpperAdCount(){
        return prefs.getInt(UPPER_AD_COUNT, 0);
    }

    /** アプリ終了回数の取得 */
    public int getAppFinishCount(){
        return prefs.getInt(APP_FINISH_COUNT, 0);
    }

    /** 初回起動時刻の取得 */
    public long getFirstAppStartTime(){
        // 0 means no first start time has been recorded.
        return prefs.getLong(FIRST_APP_START_TIME, 0);
    }

    /** 日付の取得 */
    public String getDate(){
        return prefs.getString(DATE, "");
    }

    /** 日付ごとのAD表示済みフラグの取得 */
    public boolean isShowAdOfDate(){
        return prefs.getBoolean(IS_SHOW_AD_OF_DATE, false);
    }
}
