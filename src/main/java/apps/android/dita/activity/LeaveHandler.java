package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 退会用のハンドラ.
 *
 */
class LeaveHandler extends Handler {
	WeakReference<LeaveActivity> activityRef;

    LeaveHandler(LeaveActivity leaveActivity) {
        activityRef = new WeakReference<LeaveActivity>(leaveActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 退会キー取得
        case 0:
            activityRef.get().submitLeaveData(msg.obj);
            break;

        // 退会処理の成否表示
        case 1:
            activityRef.get().applyInstallReferrer();
            break;

        case 2:
            activityRef.get().getSelectionItems();
            break;

        default:
            break;
        }
    }
}
