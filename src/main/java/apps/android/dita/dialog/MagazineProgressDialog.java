/*
 * Dialog sharing the Theme_MagazineProgressDialog style; the layout id given to the constructor
 * becomes its content view immediately.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sahsdffsdgjiuweg.ernge93.R;

public class MagazineProgressDialog extends Dialog
{
    public MagazineProgressDialog(Context paramContext, int paramInt)
    {
        super(paramContext, R.style.Theme_MagazineProgressDialog);
        setContentLayout(paramInt);
    }

    private void setContentLayout(int paramInt)
    {
        setContentView(paramInt);
    }
}
