package jp.co.weltalin.android.lib.powerconnect.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectManager;
import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;
import jp.co.weltalin.android.lib.powerconnect.activity.PowerConnectDialogActivity;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignManager;

/**
 * 充電器の接続時にキャンペーンの通知を出し、通知がタップされたらダイアログ（またはURL）を開く。
 */
public class PowerConnectReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = PowerConnectReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // 新しいプロセスではまだ初期化されていない
        PowerConnectManager.initialize(context);
        String action = intent.getAction();
        if (PowerConnectState.isConnected()) {
            Log.d(LOG_TAG, "onReceive:" + action);
        }
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            CampaignManager.showNotifications(context, action);
        } else if ("jp.co.weltalin.android.lib.powerconnect.ACTION_POWER_CONNECT_SHOW".equals(action)) {
            CampaignItem item = (CampaignItem) intent.getSerializableExtra("key_campaign_data");
            PowerConnectManager.getInstance().notifyTapped(item.campaignId);
            Intent show;
            if (item.dialogEnabled) {
                show = new Intent(context, PowerConnectDialogActivity.class);
                show.putExtra("key_campaign_data", item);
            } else {
                show = new Intent(Intent.ACTION_VIEW, intent.getData());
            }
            show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(show);
        }
    }
}
