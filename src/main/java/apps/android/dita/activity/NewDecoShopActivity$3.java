/*
 * Cancel listener that records a failed result through logDownloadResult with the
 * "Shop_zipDL_Cancel" label, then finishes the activity.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$3 implements DialogInterface.OnCancelListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$3(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onCancel(DialogInterface dialoginterface) {
		// ログ出力
		activity.logDownloadResult(false, "Main", "Shop_zipDL_Cancel", "NULL");
		activity.finish();
	}
}
