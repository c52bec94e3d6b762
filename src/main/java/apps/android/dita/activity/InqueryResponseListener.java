/*
 * Routes API results for InqueryActivity. A successful contact send posts 0 to resultHandler, and
 * any other failed call posts 1 there and 0 to uiHandler. For users.getInfo,
 * activity.accountSession is always replaced: with the parsed profile on success, or with a fresh
 * ShotMetadata named after the stored user_id when parsing or the call fails. The screen therefore
 * keeps an account record without network data, and other successful actions are ignored.
 */
package apps.android.dita.activity;

import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.application.DitaApplication;
import apps.android.dita.database.UserBasicInfoDao;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.model.ShotMetadata;

import com.norrebex.oauth.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * レスポンスを通知するリスナ
 */
public class InqueryResponseListener implements ApiConfig {
    final InqueryActivity activity;

    /**
     * コンストラクタ
     * 
     * @param activity InqueryActivity
     */
    public InqueryResponseListener(InqueryActivity activity) {
        this.activity = activity;
    }

    /**
     * 応答してきたデータを処理します
     * 
     * @param result 処理結果
     * @param action 処理対象
     */
    @Override
    public void onComplete(boolean result, String action, Object data) {
        if (result) {
            if ("nonblockContact.send".equals(action)) {
                // 問合せ処理成功
                activity.resultHandler.sendEmptyMessage(0);
            } else if ("users.getInfo".equals(action)) {
                // userName取得
                try {
                    activity.accountSession = DitaJsonUtil.parseUserProfile(new JSONObject(
                            (String) data), activity.database);
                } catch (JSONException e) {
                    // The fallback reads the locally stored basic info, and the name comes from
                    // its user_id entry.
                    Log.e("InqueryActivity", "onComplete:" + ThrowableUtil.getStackTrace(e));
                    DitaApplication app = (DitaApplication) activity.getApplication();
                    UserBasicInfoDao dao = new UserBasicInfoDao(activity.database);
                    activity.accountSession = new ShotMetadata();
                    activity.accountSession.setName(dao.getUserBasicInfo().get(
                            "user_id"));
                }
            }
        } else {
            // A failed profile fetch falls back silently and, unlike other failures, sends nothing
            // to the handlers.
            if ("users.getInfo".equals(action)) {
                DitaApplication app = (DitaApplication) activity.getApplication();
                UserBasicInfoDao dao = new UserBasicInfoDao(activity.database);
                activity.accountSession = new ShotMetadata();
                activity.accountSession.setName(dao.getUserBasicInfo().get(
                        "user_id"));
            } else {
                // 問合せ処理失敗
                activity.resultHandler.sendEmptyMessage(1);
                // プログレスバーを閉じる
                activity.uiHandler.sendEmptyMessage(0);
            }
        }
    }

}
