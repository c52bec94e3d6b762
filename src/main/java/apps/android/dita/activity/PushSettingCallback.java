/*
 * Routes push setting API results. Any failure sends message 0 to uiHandler. A successful status
 * call or update call sends 1 or 2 to pushManager, and a status result sets pushEnabled first.
 */
package apps.android.dita.activity;

import apps.android.dita.json.DitaJsonUtil;

import com.norrebex.oauth.ApiConfig;

public class PushSettingCallback implements ApiConfig {

	final PushSettingActivity activity;
	
	public PushSettingCallback(PushSettingActivity c) {
		activity = c;
	}
	
	/**
	 * 通信完了時処理
	 *
	 * @param success 通信結果
	 * @param method API呼び出しメソッド名
	 * @param response レスポンスデータ
	 */
	@Override
	public void onComplete(boolean success, String method, Object response) {
		// 結果が失敗の場合
		if (!success) {
			activity.uiHandler.sendEmptyMessage(0);
		} else {
			if ("message.getPushStatus".equals(method)) {
				// Only the exact string "1" enables push; any other value, such as "0", leaves
				// pushEnabled false.
				activity.pushEnabled = DitaJsonUtil.getPushSetting(response.toString()).equals("1");
				activity.pushManager.sendEmptyMessage(1);
			} else if("message.updatePushSetting".equals(method)) {
				activity.pushManager.sendEmptyMessage(2);
			}
		}
	}
	
}
