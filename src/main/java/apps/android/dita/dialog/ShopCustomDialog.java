/*
 * Dialog using Theme_ShotDialog with the dialog_shop_custom_dialog layout; inflation errors and
 * out-of-memory errors both come out as a new OutOfMemoryError.
 */
package apps.android.dita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

public class ShopCustomDialog extends Dialog {
	public ShopCustomDialog(Context context) {
		super(context, R.style.Theme_ShotDialog);
		try {
			setContentView(R.layout.dialog_shop_custom_dialog);
		} catch (InflateException e) {
			throw new OutOfMemoryError();
		} catch (OutOfMemoryError e) {
			throw new OutOfMemoryError();
		}
	}
}
