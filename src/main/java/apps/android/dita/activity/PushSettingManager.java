package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;

/**
 * プッシュ通知設定画面のハンドラ.
 * 1: サーバの設定を取得した, 2: サーバの設定を更新した
 */
class PushSettingManager extends Handler {
	final PushSettingActivity activity;

	PushSettingManager(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.getSelectionItems();
			break;
		case 2:
			activity.logDailyRetention();
			break;
		default:
			break;
		}
	}
}
