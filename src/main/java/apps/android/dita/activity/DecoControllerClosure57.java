/*
 * Logs a "canceled" event for the current shot when the locked-shot dialog is cancelled.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure57 implements DialogInterface.OnCancelListener {
	final DecoController controller;

	DecoControllerClosure57(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DecoController.logShotLockDialog(controller,
				controller.currentShotName, "canceled");
	}
}
