/*
 * Click handler holding one URL that opens either a store page or a web page, depending on the
 * URL's prefix.
 */
package apps.android.dita.activity;

import android.net.Uri;
import android.view.View;

class InputSendTextActivityClosure14 implements View.OnClickListener {

	final InputSendTextActivity activity;
	final String url;

	InputSendTextActivityClosure14(InputSendTextActivity inputSendTextActivity, String url) {
		this.activity = inputSendTextActivity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		if (url.startsWith("market://details?id=")) {
			Uri uri = Uri.parse(url);
			String marketUrl = uri.getQueryParameter("id");
			String referrer = uri.getQueryParameter("referrer");
			activity.goToMarketWithReferrer(marketUrl, referrer, false);
		} else {
			activity.openWebPage(url, false);
		}
	}
}
