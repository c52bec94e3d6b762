/*
 * Dialog button listener that posts message 10 to the activity's handler, which shows dialog 2 and
 * then starts the item download.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class RewardWebViewActivity$11 implements DialogInterface.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$11(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.handler.sendEmptyMessage(10);
    }
}
