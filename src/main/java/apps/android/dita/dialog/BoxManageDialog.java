/*
 * Dialog using the Theme_ShotDialog style and the dlbox_manage_dialog layout, set up entirely in
 * the constructor. An inflation failure or out-of-memory error is rethrown as a fresh
 * OutOfMemoryError that does not carry the original as its cause.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

public class BoxManageDialog extends Dialog
{
    public BoxManageDialog(Context paramContext)
    {
        super(paramContext, R.style.Theme_ShotDialog);
        try
        {
            setContentView(R.layout.dlbox_manage_dialog);
            return;
        }
        catch (InflateException localInflateException)
        {
            throw new OutOfMemoryError();
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
            throw new OutOfMemoryError();
        }
    }
}
