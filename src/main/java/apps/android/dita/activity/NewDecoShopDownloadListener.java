/*
 * Records download progress on the deco shop activity. For main-body downloads under
 * DOWNLOAD_PATH_ROOT it also signals uiHandler2: 9999 once, when progress first becomes known, and
 * then 9998 on each callback while the preparing dialog is showing. These messages carry no
 * values, and the counts are left in the activity's fields.
 */
package apps.android.dita.activity;

import com.norrebex.oauth.ApiBase;

import apps.android.dita.callback.ProgressListener;

/**
 * デコショップ用ダウンロードリスナ
 * 
 * 親Activityのインスタンスを保持し、onProgress実行時に利用する。
 * コンストラクタの引数の親Activityとしては必ずNewDecoShopActivityを渡すこと。
 * 
 */
public class NewDecoShopDownloadListener implements ProgressListener {

	/**
	 * 親Activityの参照
	 */
	final NewDecoShopActivity activity;

	public NewDecoShopDownloadListener(NewDecoShopActivity c) {
		activity = c;
	}

	/**
	 * uiHandler2を通してプログレスバーを更新する
	 */
	@Override
	public void onProgress(String path, int numReceived, int total) {
		// Once the activity is finishing, nothing is stored or sent.
		if (!activity.isFinishing()) {
			// 進捗情報の保存
			activity.progressCount = numReceived;
			activity.maxProgress = total;

			// 本体ダウンロードの場合
			if (path.startsWith(ApiBase.DOWNLOAD_PATH_ROOT)) {
				if (!activity.progressKnown) {

					// 進捗ダイアログ遷移指示
					activity.progressKnown = true;

					// // 「ダウンロード準備中」から「ダウンロード中...」へ遷移する
					activity.uiHandler2.sendEmptyMessage(9999);
				}
				// 更新処理
				if (activity.progressKnown) {
					// progressKnown is already true here, so this update also fires on the first
					// call.
					if (activity.preparingDialog != null && activity.preparingDialog.isShowing())
						activity.uiHandler2.sendEmptyMessage(9998);
				}
			}
		}
	}
}
