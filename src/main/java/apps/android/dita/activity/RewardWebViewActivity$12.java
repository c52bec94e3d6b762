/*
 * Dialog button listener that posts handler message 10, so pressing it shows the progress dialog
 * and begins downloading the content item.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class RewardWebViewActivity$12 implements DialogInterface.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$12(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.handler.sendEmptyMessage(10);
    }
}
