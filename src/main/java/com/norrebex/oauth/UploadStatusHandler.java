/*
 * Turns upload message codes into the page's callbackStatus call: 1 (started) and 2 (finished)
 * pass through, and any other code becomes -1.
 */
package com.norrebex.oauth;

import android.os.Handler;
import android.os.Message;

class UploadStatusHandler extends Handler {
	final JsBridge owner;

	UploadStatusHandler(JsBridge ref) {
		owner = ref;
	}

	@Override
	public void handleMessage(Message message) {
	    int existStatus;
	    switch(message.what) {
	    case 1:
	        existStatus = 1;
	        break;
	    case 2:
	        existStatus = 2;
	        break;
	    default:
	        existStatus = -1;
	        break;
	    }
	    
	    // Needs owner.mWebView; after destroy() this throws.
	    owner.mWebView.loadUrl("javascript:callbackStatus('" + existStatus + "')");
	}
}
