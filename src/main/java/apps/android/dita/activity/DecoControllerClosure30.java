/*
 * Dialog key listener that returns true for the search key, which consumes it while the dialog is
 * shown; every other key returns false and is handled as usual.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

    class DecoControllerClosure30
    implements DialogInterface.OnKeyListener
{
        DecoControllerClosure30(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
        {
            if (paramInt == KeyEvent.KEYCODE_SEARCH)
                return true;
            else
                return false;
        }
        final DecoController controller;
}
