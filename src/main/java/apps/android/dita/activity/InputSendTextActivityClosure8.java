/*
 * Click handler that opens this app's own store listing through the market: scheme. If no
 * installed app handles that scheme, it falls back to a web URL built from
 * ApiBase.getServerAddress. Both launches use request code 107, so the activity's result callback
 * sees the same code either way.
 */
package apps.android.dita.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import apps.android.common.util.ThrowableUtil;
import com.norrebex.oauth.ApiBase;

class InputSendTextActivityClosure8 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure8(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivityForResult(intent, 107);
		} catch (ActivityNotFoundException anfe) {
			Log.e("InputSendTextActivity", "goToMarket:"
					+ ThrowableUtil.getStackTrace(anfe));
			Uri uri = Uri.parse(ApiBase.getServerAddress(activity) + "/store/apps/details?id="
					+ activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivityForResult(intent, 107);
		}
	}
}
