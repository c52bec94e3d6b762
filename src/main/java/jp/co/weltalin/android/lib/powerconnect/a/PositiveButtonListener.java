/*
 * Opens the campaign's content URL with whatever activity handles ACTION_VIEW and reports the
 * positive choice; this listener does not dismiss the dialog.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;

class PositiveButtonListener implements View.OnClickListener {
    final CampaignDialogFragment dialog;
    final CampaignItem item;
    PositiveButtonListener(CampaignDialogFragment dialog, CampaignItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer starts in a separate task rather than on top of the activity hosting the
        // dialog.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setData(Uri.parse(this.item.content.url));
        this.dialog.startActivity(intent);
        dialog.campaignManager.notifyDialogPositive(this.item.campaignId);
    }
}
