/*
 * Holds the deco creation count and review-dialog state in the private "DecoCount" file. Unlike
 * most classes here, the SharedPreferences reference and the key names are instance fields, not
 * static ones.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DecoCountPrefs{

    private final String countSetName = "DecoCount";
    private final String countKey = "count";
    private final String selectedReviewKey = "selectedReview";
    private final String appVersionForReviewKey = "appVersionForReviewDlg";

    private static final int DEFAULT_COUNT = 0;
    private static final boolean DEFAULT_SELATED_REVIEW = false;

    private SharedPreferences prefs;

    public DecoCountPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(countSetName, Context.MODE_PRIVATE);
    }

    /** デコ作成回数のセット */
    public void setCount(int count) {
        prefs.edit().putInt(countKey, count).apply();
    }

    /** 評価ダイアログの選択 */
    public void setSelectedReview(boolean flg) {
        prefs.edit().putBoolean(selectedReviewKey, flg).apply();
    }

    public void setAppVersionForReviewDlg(int appVersion) {
        prefs.edit().putInt(appVersionForReviewKey, appVersion).apply();
    }

    /** デコ作成回数の取得 */
    public int getCount() {
        // Returns DEFAULT_COUNT (0) before the first setCount.
        return prefs.getInt(countKey, DEFAULT_COUNT);
    }

    public int getAppVersionForReviewDlg() {
        // 0 means no app version has been stored for the review dialog.
        return prefs.getInt(appVersionForReviewKey, 0);
    }

}
