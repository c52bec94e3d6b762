/*
 * Dialog button listener that opens CoinManageActivity for a result, so the outcome returns to the
 * owning activity tagged with request code 94.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RewardWebViewActivity$2 implements DialogInterface.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$2(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), CoinManageActivity.class);
        activity.startActivityForResult(intent, 94);
    }
}
