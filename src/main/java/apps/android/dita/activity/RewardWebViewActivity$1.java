/*
 * Click listener that closes the owning reward web view activity whenever the view it is attached
 * to is tapped.
 */
package apps.android.dita.activity;

import android.view.View;

class RewardWebViewActivity$1 implements View.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$1(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
