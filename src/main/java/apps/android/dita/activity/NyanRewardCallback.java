/*
 * Handles API results for the reward web view. A point result updates coinBalance and, if
 * coinPending is set, passes the balance back through callBackCoinData. A user info result stores
 * the uid, then opens the reward page or connects for offers, depending on pendingCoinAction. A
 * failed point or user info call, or a malformed user info response, sends message 109 to the
 * activity's handler.
 */
package apps.android.dita.activity;

import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json2.PointJsonUtil;

import com.norrebex.oauth.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class NyanRewardCallback implements ApiConfig {

	final NyanRewardWebViewActivity activity;
	
	public NyanRewardCallback(NyanRewardWebViewActivity c) {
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
		if (success) {
			
			// ネットワーク処理のエラー以外か否か
			if (activity.handleErrorResponse(response, method)) {
				
				// ポイント取得時
				if ("point.getPoint".equals(method)) {
			    	PointJsonUtil pointJson = new PointJsonUtil();
			    	activity.coinBalance = pointJson.getPoint(response.toString());
			    	activity.handler.sendEmptyMessage(2);
					if(activity.coinPending) {
						activity.callBackCoinData(activity.coinBalance);
					}
				} else if ("users.getInfo".equals(method)) {
					JSONObject json;
					try {
						json = new JSONObject((String)response);
						activity.tracker.setUid(json.getString("uid"));
						
						// Action 1 opens the reward page. Action 2 shows the full-screen ad or the
						// offers, but only after a successful connect. Any other value does
						// nothing.
						switch (activity.pendingCoinAction) {
						case 1:
							activity.openRewardPage(activity.tracker.getUid());
							break;
						case 2:
							if(activity.requestTapjoyConnect(activity.tracker.getUid())) {
								// TapjoyConnectが成功した時
								if(activity.coinRequested) {
									//　共通リクエストからコインリクエストに来た時
									activity.showFullScreenAd2();
									// The flag is cleared here, so a later action-2 connect shows
									// offers unless the flag is set again.
									activity.coinRequested=false;
								} else {
									activity.showOffers2();
								}
							}
							break;
						}
					} catch (JSONException e) {
						Log.e("NyanRewardActivity", "onComplete:"+ThrowableUtil.getStackTrace(e));
						activity.handler.sendEmptyMessage(109);
					}
				}
			}
		} else {
			if ("point.getPoint".equals(method)) {
				activity.handler.sendEmptyMessage(109);
			} else if ("users.getInfo".equals(method)) {
				// The flag is also cleared on failure, so the next successful action-2 connect
				// shows offers unless it is set again.
				activity.coinRequested=false;
				activity.handler.sendEmptyMessage(109);
			}
		}
	}
	
}
