/*
 * Turns leave-related API results into messages on activity.leaveHelper, using the codes
 * LeaveHandler dispatches. Code 0 carries the exit auth key payload, 1 follows a status update,
 * and 2 reports a failed call, which also sends 0 to uiHandler.
 */
package apps.android.dita.activity;

import android.os.Message;

import com.norrebex.oauth.ApiConfig;

public class LeaveResponseListener implements ApiConfig {
    final LeaveActivity activity;

    public LeaveResponseListener(LeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean result, String action, Object data) {
        // All responses are dropped while leaveHelper is null.
        if (activity.leaveHelper != null) {

            // 通信中に電波切れたエラー時は
            if (!result) {
                activity.leaveHelper.sendEmptyMessage(2);
                activity.uiHandler.sendEmptyMessage(0);
            } else {

                if ("users.getExitAuthKey".equals(action)) {
                    // 退会キーの取得
                    Message msgToken = activity.leaveHelper
                                        .obtainMessage(
                                                0, data);
                    activity.leaveHelper.sendMessage(msgToken);
                } else if ("users.updateExitService".equals(action)) {
                    // 退会ステータス更新
                    activity.leaveHelper.sendEmptyMessage(1);
                }
            }
        }
    }
}
