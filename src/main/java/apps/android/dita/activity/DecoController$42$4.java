/*
 * Negative-button handler for the font download dialog; it does nothing, so the button just closes
 * the dialog without downloading.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoController$42$4 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final DecoControllerClosure42 owner;

    DecoController$42$4(DecoControllerClosure42 owner)
    {
        this.owner = owner;
    }
}
