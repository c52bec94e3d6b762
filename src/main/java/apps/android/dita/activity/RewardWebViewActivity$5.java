/*
 * Callback that, once authorization succeeds, records that a coin balance was requested and asks
 * the user session for the current user's points. A refusal does nothing.
 */
package apps.android.dita.activity;

import com.norrebex.oauth.BooleanCallback;

class RewardWebViewActivity$5 implements BooleanCallback {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$5(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    @Override
    public void onResult(boolean authorized) {
        if (authorized) {
            activity.coinRequested = true;
            activity.userSession.getPoint("@me");
        }
    }
}
