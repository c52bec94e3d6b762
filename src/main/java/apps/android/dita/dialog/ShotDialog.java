/*
 * Dialog built in its constructor from the Theme_ShotDialog style and the shot_dialog layout. A
 * failure to inflate, whether an InflateException or an OutOfMemoryError, is replaced by a new
 * OutOfMemoryError with no cause attached.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

public class ShotDialog extends Dialog
{
    public ShotDialog(Context paramContext)
    {
        super(paramContext, R.style.Theme_ShotDialog);
        try
        {
            setContentView(R.layout.shot_dialog);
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
