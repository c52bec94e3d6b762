/*
 * Dialog button listener that sends empty message 10 to uiHandler2, leaving the work to whatever
 * that handler does with code 10.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$5 implements DialogInterface.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$5(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.uiHandler2.sendEmptyMessage(10);
	}
}
