/*
 * Callback that marks the activity as authenticated: a true result sets authState to "Authed", and
 * a false result leaves authState unchanged. A NullPointerException raised inside is logged with
 * its stack trace and not rethrown.
 */
package apps.android.dita.activity;

import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import com.norrebex.oauth.BooleanCallback;

class NewDecoShopActivity$26 implements BooleanCallback {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$26(NewDecoShopActivity newDecoShopActivity) {
		activity = newDecoShopActivity;
	}

	@Override
	public void onResult(boolean result) {
		try {
			if (result) {
				activity.authState = "Authed";
			}
		} catch (NullPointerException e) {
			Log.e("NewDecoShopActivity", "checkFlurryAuth:" + ThrowableUtil.getStackTrace(e));
		}
	}
}
