/*
 * Closes the campaign dialog and reports the negative choice for its campaign to the dialog's
 * PowerConnectManager.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.view.View;

import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;

class NegativeButtonListener implements View.OnClickListener {
    final CampaignDialogFragment dialog;
    final CampaignItem item;
    NegativeButtonListener(CampaignDialogFragment dialog, CampaignItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.campaignManager.notifyDialogNegative(this.item.campaignId);
    }
}
