/*
 * Dialog subclass reachable only through its protected constructor, which passes Dialog a null
 * context.
 */
package apps.android.dita.dialog;

import android.app.Dialog;

public class ShellDialog extends Dialog
{
    protected ShellDialog()
    {
        super(null);
    }
}
