package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure82 implements DialogInterface.OnCancelListener {
    final DecoController controller;

    DecoControllerClosure82(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.downloadCancelled = true;
        controller.downloader.cancel();
        controller.handler.sendEmptyMessage(9);
    }
}
