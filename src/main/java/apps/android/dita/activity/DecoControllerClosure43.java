/*
 * Dialog key listener. Only key code 84 returns true and is consumed, so every other key,
 * including back, keeps its default handling.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DecoControllerClosure43
    implements android.content.DialogInterface.OnKeyListener
{

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Swallow the search key
        return i == 84;
    }

    final DecoController controller;

    DecoControllerClosure43(DecoController controller)
    {
        this.controller = controller;
    }
}
