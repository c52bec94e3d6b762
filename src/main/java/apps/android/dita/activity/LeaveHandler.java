/*
 * Dispatches LeaveActivity's leave steps by message code: 0 submits the data in msg.obj, 1 runs
 * applyInstallReferrer and 2 runs getSelectionItems; other codes are ignored.
 */
package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 退会用のハンドラ.
 *
 */
class LeaveHandler extends Handler {
	/**
	 * Held weakly so pending messages do not keep the activity alive; messages that arrive after
	 * it is collected are dropped.
	 */
	WeakReference<LeaveActivity> activityRef;

    LeaveHandler(LeaveActivity leaveActivity) {
        activityRef = new WeakReference<LeaveActivity>(leaveActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        LeaveActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
        // 退会キー取得
        case 0:
            activity.submitLeaveData(msg.obj);
            break;

        // 退会処理の成否表示
        case 1:
            activity.applyInstallReferrer();
            break;

        case 2:
            activity.getSelectionItems();
            break;

        default:
            break;
        }
    }
}
