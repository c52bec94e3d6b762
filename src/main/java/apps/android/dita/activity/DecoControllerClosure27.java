/*
 * For a click on any dialog button, since paramInt is ignored, this sets busy, clears the
 * downloader cache and posts code 16; busy then makes handler code 6 skip its work.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

    class DecoControllerClosure27
    implements DialogInterface.OnClickListener
{
        DecoControllerClosure27(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
                controller.busy = true;
                controller.downloader.clearCache();
                controller.handler.sendEmptyMessage(16);
        }

        final DecoController controller;
}
