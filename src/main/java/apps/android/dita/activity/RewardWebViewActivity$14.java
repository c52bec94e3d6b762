/*
 * Dialog button listener that ends the owning activity on any button press, since the button index
 * is ignored.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class RewardWebViewActivity$14 implements DialogInterface.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$14(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
