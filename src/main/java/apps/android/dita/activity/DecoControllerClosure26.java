/*
 * When the dialog is cancelled, sets the controller busy, clears the downloader cache and posts
 * code 16, so the handler reloads event lists without starting any download.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

    class DecoControllerClosure26
    implements DialogInterface.OnCancelListener
{
        DecoControllerClosure26(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public void onCancel(DialogInterface paramDialogInterface)
        {
                controller.busy = true;
                controller.downloader.clearCache();
                controller.handler.sendEmptyMessage(16);
        }

        final DecoController controller;
}
