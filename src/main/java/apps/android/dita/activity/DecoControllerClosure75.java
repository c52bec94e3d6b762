/*
 * Finishes the controller with result code 93 when the dialog is cancelled.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure75 implements DialogInterface.OnCancelListener {
	final DecoController controller;

	DecoControllerClosure75(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The result is set before finish so the caller receives 93.
		controller.setResult(93);
		controller.finish();
	}
}
