/*
 * Opens the shop screen for one content id when the attached button is clicked. It does this only
 * when the device is online and analytics reports ready. Otherwise it posts UI message 0 when
 * offline, or shows dialog 10 when analytics is not ready. The shop activity and the extras it
 * receives depend on the API level.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import apps.android.common.util.HttpUtil;

class DecoControllerClosure53 implements View.OnClickListener {
	final DecoController controller;
	final String contentsId;

	DecoControllerClosure53(DecoController controller, String contentsId) {
		this.controller = controller;
		this.contentsId = contentsId;
	}

	@Override
	public void onClick(View v) {
		// Offline is checked first, so with no network the readiness check never runs.
		if (!HttpUtil.isOnline(controller.getApplicationContext())) {
			controller.uiHandler.sendEmptyMessage(0);
		} else if (!controller.analytics.isReady()) {
			controller.showDialog(10);
		} else {

			Intent intent;
			// Below API 14 the older shop activity gets the id as CONTENTS_ID. From 14 up, the
			// other activity gets a "deco" action with the id as PARAM.
			if (14 > Build.VERSION.SDK_INT) {
				intent = new Intent(controller.getApplicationContext(),
						apps.android.dita.activity.NewDecoShopActivity.class);
				intent.putExtra("CONTENTS_ID", contentsId);
			} else {
				intent = new Intent(controller.getApplicationContext(),
						apps.android.dita.activity.DecoShopActivity.class);
				intent.putExtra("SHOP_ACTION", "deco");
				intent.putExtra("PARAM", contentsId);
			}
			// Request code 92 lets the controller recognise this shop's result, and a "shop" event
			// is logged for the current shot.
			controller.startActivityForResult(intent, 92);
			DecoController.logShotLockDialog(controller,
					controller.currentShotName, "shop");
			// The picker dialog is closed only after the shop launch, and only if it still exists.
			if (controller.pickerDialogA != null) {
				controller.pickerDialogA.dismiss();
			}
		}
	}
}
