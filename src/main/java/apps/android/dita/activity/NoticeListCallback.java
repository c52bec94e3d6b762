package apps.android.dita.activity;

import com.norrebex.oauth.ApiConfig;

public class NoticeListCallback implements ApiConfig {

	final NoticeListActivity activity;
	
	public NoticeListCallback(NoticeListActivity c) {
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
		// Every result, whether success or failure, is ignored.
		return;
	}
	
}
