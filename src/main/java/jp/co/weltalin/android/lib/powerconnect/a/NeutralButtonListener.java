/*
 * Handles the don't-show-again button: stores the campaign's disable flag, closes the dialog and
 * reports the neutral choice to PowerConnectManager.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.view.View;

import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignPreferences;

class NeutralButtonListener implements View.OnClickListener {
    final CampaignDialogFragment dialog;
    final CampaignItem item;
    NeutralButtonListener(CampaignDialogFragment dialog, CampaignItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CampaignPreferences prefs = CampaignPreferences.getInstance();
        // Written before the dismiss, so later CampaignManager.showDialog and canNotify checks
        // skip this campaign, and so does showNotification.
        prefs.disableDialog(this.item.campaignId);
        this.dialog.dismiss();
        dialog.campaignManager.notifyDialogNeutral(item.campaignId);
    }
}
