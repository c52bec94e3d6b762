/*
 * Hosts a campaign dialog. On first creation it reads the CampaignItem passed in the launching
 * intent and asks CampaignManager to show it, finishing at once if that fails. The activity also
 * serves as the dialog's listener and closes itself when the dialog is dismissed or cancelled.
 */
package jp.co.weltalin.android.lib.powerconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import jp.co.weltalin.android.lib.powerconnect.LayoutIds;
import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;
import jp.co.weltalin.android.lib.powerconnect.a.CampaignDialogListener;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignManager;

public class PowerConnectDialogActivity extends FragmentActivity implements CampaignDialogListener {
    private String tag = PowerConnectDialogActivity.class.getSimpleName();

    @Override
    public void onDismissed() {
        // The isFinishing check skips finish when the activity is already closing, for example
        // after an earlier callback.
        if (isFinishing()) return;
        finish();
    }

    @Override
    public void onCancelled() {
        if (isFinishing()) return;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PowerConnectState.isConnected()) {
            Log.d(tag, "onCreate savedInstanceState:" + savedInstanceState);
        }
        setContentView(LayoutIds.activity_campaign_dialog);
        // The dialog is only shown on a fresh start; on recreation savedInstanceState is non-null,
        // so it is not requested again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            CampaignItem campaignItem = (CampaignItem) intent.getSerializableExtra("key_campaign_data");
            // A false result means nothing was shown, so the otherwise empty activity is closed.
            if (!CampaignManager.showDialog(this, campaignItem)) {
                finish();
            }
        }
    }
}
