/*
 * Callback that refreshes the current user's point balance through the user session once
 * authorization succeeds. Unlike the coin-request callback, it sets no flag.
 */
package apps.android.dita.activity;

import com.norrebex.oauth.BooleanCallback;

class RewardWebViewActivity$7 implements BooleanCallback {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$7(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    @Override
    public void onResult(boolean authorized) {
        if (authorized) {
            activity.userSession.getPoint("@me");
        }
    }
}
