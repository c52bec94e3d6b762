/*
 * Dialog using the shot dialog theme and the company-change layout, keeping the DitaCommonActivity
 * it belongs to.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.ThrowableUtil;

class CompanyChangeDialog extends Dialog {
    final DitaCommonActivity activity;

    public CompanyChangeDialog(DitaCommonActivity activity, Context context) {
        super(context, R.style.Theme_ShotDialog);
        this.activity = activity;
        try {
            // Inflation failures and memory errors are logged and then rethrown as a new
            // OutOfMemoryError, so callers see one error type and the original stack survives only
            // in the log.
            setContentView(R.layout.dialog_company_change);
        } catch (InflateException e) {
            Log.e("DitaCommonActivity", "CompanyChangeDialog Constructor:" + ThrowableUtil.getStackTrace(e));
            throw new OutOfMemoryError();
        } catch (OutOfMemoryError e) {
            Log.e("DitaCommonActivity", "CompanyChangeDialog Constructor:" + ThrowableUtil.getStackTrace(e));
            throw new OutOfMemoryError();
        }
    }
}
