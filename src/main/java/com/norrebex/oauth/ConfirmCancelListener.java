/*
 * Cancel-button listener for webviewConfirm; its empty body sends nothing back to the page and
 * leaves owner.mType set.
 */
package com.norrebex.oauth;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final JsBridge owner;
	
	ConfirmCancelListener(JsBridge ref) {
		owner = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
