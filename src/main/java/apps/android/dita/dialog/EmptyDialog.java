/*
 * Dialog subclass whose only constructor is protected and gives Dialog a null context.
 */
package apps.android.dita.dialog;

import android.app.Dialog;

public class EmptyDialog extends Dialog
{
    protected EmptyDialog()
    {
        super(null);
    }
}
