/*
 * Handles MainActivity's startup API responses and forwards results to messageHandler by code: 6
 * for notification counts, 7 for a login bonus, 9 after the initial check and 9999 when no bonus
 * applies. The ID-code post runs applyInstallReferrer whether it succeeds or fails. The initial
 * check also applies the server response and sends 9 in both cases. When the initial check fails,
 * it additionally compares the stored version with the app's own and shows the stored message.
 */
package apps.android.dita.activity;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.model.IntPair;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.ApiUtils;

public class MainResponseListener implements ApiConfig {
    final MainActivity activity;

    public MainResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * API応答の処理.
     */
    @Override
    public void onComplete(boolean result, String method, Object data) {
        // APIの接続の結果
        if (result) {
            // IDコード送信
            if ("message.postIdCodeGcm".equals(method)) {
                activity.applyInstallReferrer();
    
                // 最新通知を取得
            } else if ("Notif.getAll".equals(method)) {
                try {
                    // The bundle holds candy_count as a string and news_count from info_cnt; a
                    // missing key or bad JSON drops the update after printing the trace.
                    JSONObject object = new JSONObject((String) data);
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("candy_count", DitaJsonUtil.getCandy((String) data));
                    bundle.putInt("news_count", object.getInt("info_cnt"));
                    msg.what = 6;
                    msg.setData(bundle);
                    activity.messageHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    
                // アプリ起動情報
            } else if ("nonblockInitialCheck.info".equals(method)) {
            	// The raw response is stored before applyServerResponse runs.
            	DitaCommonActivity.promotionStore.setInitialCheckData(data.toString());
                activity.applyServerResponse();
                activity.messageHandler.sendEmptyMessage(9);

            } else if ("candyLoginBonus.login".equals(method)) {
                // An empty body means no bonus and is handled like a failed call, with code 9999.
                if ("".equals(data.toString())) {
                    activity.messageHandler.sendEmptyMessage(9999);
                } else {
                    // The parsed pair travels as msg.obj of message 7.
                    IntPair pair = DitaJsonUtil.parseCandyInfo(data.toString());
                    // 入手ポイント・ボーナス値の表示
                    Message msgs = activity.messageHandler.obtainMessage(
                                        7, pair);
                    activity.messageHandler.sendMessage(msgs);
                }
            }
            // 失敗時の動作
        } else {
            if ("message.postIdCodeGcm".equals(method)) {
                activity.applyInstallReferrer();
            } else if ("nonblockInitialCheck.info".equals(method)) {
                activity.applyServerResponse();
                activity.messageHandler.sendEmptyMessage(9);
            	int version = MainActivity.updateStore.getVersion();
                // The version name becomes an integer once its dots are removed: 2.1.0 becomes
                // 210, which notifyIfNewVersion receives alongside the stored version.
                int me = Integer.parseInt(ApiUtils.getVersionName(activity.getApplicationContext()).replace(".", ""));
                String message = MainActivity.updateStore.getMessage();
                // バージョンチェック&メッセージの表示
                activity.notifyIfNewVersion(version, me);
                activity.setMessageAndNotify(message);
            } else if ("Notif.get".equals(method)) {
                // 最新通知取得の失敗時は何もしない
            } else if ("candyLoginBonus.login".equals(method)) {
                activity.messageHandler.sendEmptyMessage(9999);
            }
        }
    }
}
