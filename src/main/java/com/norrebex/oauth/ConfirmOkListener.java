/*
 * OK-button listener for webviewConfirm that passes the stored confirm id to the page's
 * callbackConfirmData, then clears it.
 */
package com.norrebex.oauth;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {
	final JsBridge owner;
	
	ConfirmOkListener(JsBridge ref) {
		owner = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        owner.mWebView.loadUrl("javascript:callbackConfirmData('" + owner.mType + "')");
        owner.mType = null;
	}
}
