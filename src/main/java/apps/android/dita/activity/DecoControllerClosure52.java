/*
 * Runs the same cancel steps as the dialog's cancel listener, but for a button press: flag the
 * cancel, clear the cache, post message 12.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure52 implements DialogInterface.OnClickListener {
	final DecoController controller;

	DecoControllerClosure52(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.cancelRequested = true;
		controller.downloader.clearCache();
		controller.handler.sendEmptyMessage(12);
	}
}
