/*
 * Dialog styled with CollectionDlgTheme whose content, the main_dlg_collection layout, is inflated
 * in the constructor. Either failure during inflation surfaces as a new OutOfMemoryError, so
 * callers catch one error type, and the original stack trace is not kept.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

public class CollectionDialog extends Dialog
{
    public CollectionDialog(Context paramContext)
    {
        super(paramContext, R.style.CollectionDlgTheme);
        try
        {
            setContentView(R.layout.main_dlg_collection);
            return;
        }
        // inflation failures are reported as running out of memory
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
