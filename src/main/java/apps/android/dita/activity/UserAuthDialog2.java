/*
 * User authentication dialog for the deco shop with the ShotDialog theme. Its constructor inflates
 * the layout, and on an inflate or memory failure it logs the stack trace under the
 * NewDecoShopActivity tag, then throws a new OutOfMemoryError.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.InflateException;

import apps.android.common.util.ThrowableUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * ユーザ認証ダイアログ
 * 
 */
class UserAuthDialog2 extends Dialog {

	final NewDecoShopActivity activity;

	public UserAuthDialog2(NewDecoShopActivity c, Context context) {
		super(context, R.style.Theme_ShotDialog);
		activity = c;
		// Any other exception from inflation, such as a NullPointerException, passes through
		// unchanged.
		try {
	        setContentView(R.layout.user_auth_dialog);
        } catch (InflateException e) {
        	Log.e("NewDecoShopActivity", "UserAuthDialog Constructor:"+ThrowableUtil.getStackTrace(e));
        	throw new OutOfMemoryError();
        } catch (OutOfMemoryError e) {
        	Log.e("NewDecoShopActivity", "UserAuthDialog Constructor:"+ThrowableUtil.getStackTrace(e));
        	throw new OutOfMemoryError();
        }
	}
}
