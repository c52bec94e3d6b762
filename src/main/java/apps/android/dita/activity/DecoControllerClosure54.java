/*
 * Cancels the controller's picker dialog when clicked, if one is open.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure54 implements View.OnClickListener {
	final DecoController controller;

	DecoControllerClosure54(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// A dismissed picker sets this field to null, so the check skips a dialog that is already
		// gone.
		if (controller.pickerDialogA != null) {
			controller.pickerDialogA.cancel();
		}
	}
}
