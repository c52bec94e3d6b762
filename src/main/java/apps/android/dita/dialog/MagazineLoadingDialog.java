/*
 * Dialog in the Theme_MagazineProgressDialog style whose layout resource id is chosen by the
 * caller and set as content during construction.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sahsdffsdgjiuweg.ernge93.R;

public class MagazineLoadingDialog extends Dialog
{
    public MagazineLoadingDialog(Context paramContext, int paramInt)
    {
        super(paramContext, R.style.Theme_MagazineProgressDialog);
        setContentLayout(paramInt);
    }

    private void setContentLayout(int paramInt)
    {
        setContentView(paramInt);
    }
}
