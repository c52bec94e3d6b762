/*
 * Dialog button listener that sends empty message 11 to uiHandler2, leaving the work to whatever
 * that handler does with code 11.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$6 implements DialogInterface.OnClickListener {
    final NewDecoShopActivity activity;

    NewDecoShopActivity$6(NewDecoShopActivity newdecoshopactivity) {
        activity = newdecoshopactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.uiHandler2.sendEmptyMessage(11);
    }
}
