/*
 * Turns a button press into a dialog cancel, so the dialog's cancel listener runs as well.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure76 implements DialogInterface.OnClickListener {
	final DecoController controller;

	DecoControllerClosure76(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
