/*
 * Click handler that cancels the dialog instead of dismissing it, so any cancel listener on the
 * dialog still runs.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure37
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final DecoController controller;

    DecoControllerClosure37(DecoController controller)
    {
        this.controller = controller;
    }
}
