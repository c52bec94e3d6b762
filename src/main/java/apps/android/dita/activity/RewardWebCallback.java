/*
 * Routes reward web view API results to uiHandler. Once handleInstallResult accepts a success,
 * point, download-check, deco download and download-finish results send 2, 8, 11 and 12. A failed
 * point request sends 109.
 */
package apps.android.dita.activity;

import apps.android.dita.json2.PointJsonUtil;

import com.norrebex.oauth.ApiConfig;

public class RewardWebCallback implements ApiConfig {

	final RewardWebViewActivity activity;
	
	public RewardWebCallback(RewardWebViewActivity c) {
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
			if (activity.handleInstallResult(response, method)) {
				if ("point.getPoint".equals(method)) {
			    	PointJsonUtil pointJson = new PointJsonUtil();
			    	activity.coinBalance = pointJson.getPoint(response.toString());
			    	activity.uiHandler.sendEmptyMessage(2);
					// coinRequested is not cleared here, so every later successful point result
					// also calls sendCoinData.
					if(activity.coinRequested) {
						activity.sendCoinData(activity.coinBalance);
					}
				} else if ("point.sendDowncheck".equals(method)) {
					activity.uiHandler.sendEmptyMessage(8);
				} else if ("deco.download".equals(method)) {
					activity.uiHandler.sendEmptyMessage(11);
				} else if ("point.sendDownfinish".equals(method)) {
					activity.uiHandler.sendEmptyMessage(12);
				}
			}
		} else {
			// Any other failure goes only to handleDownloadResult, and its return value is
			// ignored.
			if ("point.getPoint".equals(method)) {
				activity.uiHandler.sendEmptyMessage(109);
			} else if (activity.handleDownloadResult(response, method)){}
		}
	}
	
}
