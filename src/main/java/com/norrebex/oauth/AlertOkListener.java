/*
 * OK-button listener for webviewAlert dialogs; its empty body leaves the dialog's own dismissal as
 * the only effect.
 */
package com.norrebex.oauth;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final JsBridge owner;
	
	AlertOkListener(JsBridge ref) {
		owner = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
