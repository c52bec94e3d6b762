/*
 * Drops the controller's reference to the picker dialog once it is dismissed.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure58 implements DialogInterface.OnDismissListener {
	final DecoController controller;

	DecoControllerClosure58(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Other handlers test this field for null before calling dismiss or cancel, so clearing it
		// keeps them from acting on a closed dialog.
		controller.pickerDialogA = null;
	}
}
