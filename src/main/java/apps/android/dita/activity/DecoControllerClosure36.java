/*
 * Cancel listener: unless fontDownloadCanceled is set, cancelling the dialog marks fonts as
 * loaded, reloads the font list and refreshes its rows.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class DecoControllerClosure36
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        if (!controller.fontDownloadCanceled)
        {
            controller.fontsLoaded = true;
            controller.loadFontList();
            DecoController.refreshFontList(controller, true, null);
        }
    }

    final DecoController controller;

    DecoControllerClosure36(DecoController controller)
    {
        this.controller = controller;
    }
}
