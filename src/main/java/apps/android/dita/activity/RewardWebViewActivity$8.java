/*
 * Message handler that carries out the activity's UI steps, keyed by message codes posted from its
 * dialogs and callbacks. Code 7 starts a transaction, or sends the user to AuthActivity first, and
 * code 11 finishes it. Code 10 shows a progress dialog and starts the download, while codes 1 and
 * 2 fetch and display the coin balance. Many other codes show a numbered dialog, some after hiding
 * the progress dialog, and most skip the dialog when the activity is finishing. A
 * BadTokenException from showing a dialog is logged and swallowed.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.ThrowableUtil;

class RewardWebViewActivity$8 extends Handler {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$8(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 7:
                    // When the user is not logged in, AuthActivity is started with NEXT_ACTIVITY 2
                    // and request code 2, and no transaction is started here.
                    if (!activity.loggedIn) {
                        Intent intent = new Intent();
                        intent.setClass(activity.getApplicationContext(), AuthActivity.class);
                        intent.putExtra("contentId", activity.contentId);
                        intent.putExtra("NEXT_ACTIVITY", 2);
                        activity.startActivityForResult(intent, 2);
                    } else{
                        activity.userSession.startDecoTransaction("@me", activity.contentId, activity.userId);
                    }
                    break;
                case 11:
                    activity.userSession.finishDecoTransaction("@me", activity.requestId);
                    break;
                case 10:
                    // The download starts even while the activity is finishing; only the dialog is
                    // skipped.
                    if(!activity.isFinishing()){
                        activity.showDialog(2);
                    }
                    activity.shopInfo.downloadDeco(activity.contentId, activity.userId, DecoPaletteXmlUtil.DL_DIR, activity.requestId);
                    break;
                case 9:
                    if(!activity.isFinishing()){
                        activity.showDialog(3);
                    }
                    break;
                case 1:
                    activity.userSession.getPoint("@me");
                    break;
                case 2:
                    // The first balance update reveals both the label and the coin layout, and
                    // later updates only change the balance text.
                    if(activity.findViewById(R.id.coin_layout).getVisibility() == TextView.VISIBLE){
                        ((TextView) activity.findViewById(R.id.coin_balance)).setText(activity.coinBalance);
                    } else{
                        activity.findViewById(R.id.text_now_coin).setVisibility(TextView.VISIBLE);
                        activity.findViewById(R.id.coin_layout).setVisibility(TextView.VISIBLE);
                        ((TextView) activity.findViewById(R.id.coin_balance)).setText(activity.coinBalance);
                    }
                    break;
                case 8:
                    if(!activity.isFinishing()){
                        // A nonzero reward point picks dialog 4 and zero picks dialog 5, and each
                        // is removed first so it is rebuilt rather than reused.
                        if(activity.rewardPoint != 0){
                            activity.removeDialog(4);
                            activity.showDialog(4);
                        } else{
                            activity.removeDialog(5);
                            activity.showDialog(5);
                        }
                    }
                    break;
                case 12:
                    // progressDialog must be non-null here, because codes 12 and 13 call hide
                    // without the null check used by codes 100 to 107.
                    activity.progressDialog.hide();
                    if(!activity.isFinishing()){
                        activity.showDialog(6);
                    }
                    // Retention is logged only while retentionLogged is false.
                    if(!activity.retentionLogged){
                        activity.logRetention();
                    }
                    break;
                case 13:
                    activity.progressDialog.hide();
                    break;
                case 100:
                    if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.hide();
                    }
                    if(!activity.isFinishing()){
                        activity.showDialog(7);
                    }
                    break;
                case 101:
                    if(!activity.isFinishing()){
                        activity.showDialog(8);
                    }
                    break;
                case 102:
                    if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.hide();
                    }
                    if(!activity.isFinishing()){
                        activity.showDialog(9);
                    }
                    break;
                case 1000:
                    // Codes 1000 and 1100 show their dialog without the isFinishing check, so a
                    // dead window surfaces as the BadTokenException caught below.
                    activity.showDialog(17);
                    break;
                case 104:
                    if(!activity.isFinishing()){
                        activity.showDialog(11);
                    }
                    break;
                case 105:
                    if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.hide();
                    }
                    if(!activity.isFinishing()){
                        activity.showDialog(13);
                    }
                    break;
                case 106:
                    if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.hide();
                    }
                    if(!activity.isFinishing()){
                        activity.showDialog(14);
                    }
                    break;
                case 107:
                    if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.hide();
                    }
                    if(!activity.isFinishing()){
                        activity.showDialog(15);
                    }
                    break;
                case 1100:
                    // Dialog 20 is removed before it is shown, so it is rebuilt on every message.
                    activity.removeDialog(20);
                    activity.showDialog(20);
                    break;
                case 109:
                    if(!activity.isFinishing()){
                        // The toast uses the application context, so it does not rely on the
                        // activity window.
                        Toast.makeText(activity.getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (WindowManager.BadTokenException badtokenexception) {
            // Only BadTokenException is caught here, so a null view or null progress dialog still
            // propagates.
            Log.e("RewardWebViewActivity", (new StringBuilder()).append("handleMessage:").append(ThrowableUtil.getStackTrace(badtokenexception)).toString());
        }
    }
}
