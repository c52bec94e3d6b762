/*
 * Cancel listener for checkRewardDialog. Only when that dialog exists and is showing, it hides the
 * dialog and resets the download state: downloadStep goes back to 1 and isDownloading to false.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$4 implements DialogInterface.OnCancelListener {
    final NewDecoShopActivity activity;

    NewDecoShopActivity$4(NewDecoShopActivity newdecoshopactivity) {
        activity = newdecoshopactivity;
    }

    public void onCancel(DialogInterface dialoginterface) {
        if (activity.checkRewardDialog != null && activity.checkRewardDialog.isShowing()) {
            // hide() keeps the dialog object so that it can be shown again.
            activity.checkRewardDialog.hide();
            activity.downloadStep = 1;
            activity.isDownloading = false;
        }
    }
}
