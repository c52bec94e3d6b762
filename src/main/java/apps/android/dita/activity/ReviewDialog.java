/*
 * Dialog using the shot dialog theme whose layout depends on the state passed in, holding the
 * InputSendTextActivity it belongs to.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.ThrowableUtil;

/**
 * レビュー用ダイアログ.
 *
 */
class ReviewDialog extends Dialog {
    final InputSendTextActivity activity;
    /**
     * コンストラクタ.
     * 
     * @param ctx
     *            コンテキスト
     * @param state
     *            状況
     */
    public ReviewDialog(InputSendTextActivity activity, Context ctx, int state) {
        super(ctx, R.style.Theme_ShotDialog);
        this.activity = activity;
        try {
            // State 1 uses the review layout and 2 the present variant; any other value leaves the
            // dialog without a content view.
            if (state == 1) {
                setContentView(R.layout.review_dialog);
            } else if (state == 2) {
                setContentView(R.layout.review_dialog_present);
            }
        } catch (InflateException e) {
            // Inflation failures and memory errors are logged under the activity's tag and
            // rethrown as a new OutOfMemoryError, which drops the original cause.
            Log.e("InputSendTextActivity", "ReviewDialog Constructor:"
                    + ThrowableUtil.getStackTrace(e));
            throw new OutOfMemoryError();
        } catch (OutOfMemoryError e) {
            Log.e("InputSendTextActivity", "ReviewDialog Constructor:"
                    + ThrowableUtil.getStackTrace(e));
            throw new OutOfMemoryError();
        }
    }
}
