/*
 * Opens the shop from a dialog button under the same checks as the content shop button. Offline
 * posts UI message 0, and analytics not ready shows dialog 10. Otherwise it starts the activity
 * chosen by API level, with no extras and no result expected.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import apps.android.common.util.HttpUtil;

class DecoControllerClosure74 implements DialogInterface.OnClickListener {
	final DecoController controller;

	DecoControllerClosure74(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!HttpUtil.isOnline(controller.getApplicationContext())) {
			controller.uiHandler.sendEmptyMessage(0);
		} else if (!controller.analytics.isReady()) {
			controller.showDialog(10);
		} else {
			Intent intent;
			// Below API 14 the older shop activity is used; from 14 up, the other one.
			if (14 > Build.VERSION.SDK_INT) {
				intent = new Intent(controller.getApplicationContext(),
						NewDecoShopActivity.class);
			} else {
				intent = new Intent(controller.getApplicationContext(),
						DecoShopActivity.class);
			}
			// startActivity, not startActivityForResult, so the controller receives no result from
			// this launch.
			controller.startActivity(intent);
		}
	}
	
}
