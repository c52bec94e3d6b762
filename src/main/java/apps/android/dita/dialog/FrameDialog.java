/*
 * Dialog with Theme_FrameDialog whose onCreate sizes the window to wrap its content horizontally
 * and fill the parent vertically; it sets no content view itself.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.sahsdffsdgjiuweg.ernge93.R;

public class FrameDialog extends Dialog
{
    public FrameDialog(Context paramContext)
    {
        super(paramContext, R.style.Theme_FrameDialog);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
