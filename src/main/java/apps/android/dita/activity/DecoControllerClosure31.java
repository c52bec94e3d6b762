/*
 * Clears the controller's confirmDialog reference on dismiss, so the null checks in the click
 * listeners skip a dialog that is already closed.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

    class DecoControllerClosure31
    implements DialogInterface.OnDismissListener
{
        DecoControllerClosure31(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public void onDismiss(DialogInterface dialoginterface)
        {
                controller.confirmDialog = null;
        }

        final DecoController controller;
}
