/*
 * Dialog with the Theme_MagazineProgressDialog style whose content view comes from the layout
 * resource id the caller passes in.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sahsdffsdgjiuweg.ernge93.R;

public class MagazineWaitDialog extends Dialog
{
    public MagazineWaitDialog(Context paramContext, int paramInt)
    {
        super(paramContext, R.style.Theme_MagazineProgressDialog);
        setContentLayout(paramInt);
    }

    private void setContentLayout(int paramInt)
    {
        setContentView(paramInt);
    }
}
