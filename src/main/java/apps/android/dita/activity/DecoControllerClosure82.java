/*
 * On dialog cancel, marks the controller's pending work as cancelled, clears the downloader cache,
 * and sends empty message 9 to the controller's handler.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure82 implements DialogInterface.OnCancelListener {
    final DecoController controller;

    DecoControllerClosure82(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.cancelRequested = true;
        controller.downloader.clearCache();
        controller.handler.sendEmptyMessage(9);
    }
}
