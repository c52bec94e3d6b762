/*
 * Receives API completion results; a successful "photo.upload" posts code 2 to the bridge's upload
 * handler, any failure posts -1, and other successes post nothing.
 */
package com.norrebex.oauth;

import android.util.Log;

class UploadCallback implements ApiConfig {
	final JsBridge owner;
	
	UploadCallback(JsBridge ref) {
		owner = ref;
	}
    
	@Override
	public void onComplete(boolean success, String apiName, Object result) {
		Log.e("SDK", result.toString());
		if(success) {
			if ("photo.upload".equals(apiName)) {
				owner.handler.sendEmptyMessage(2);
			}
		} else {
			Log.e("SDK", result.toString());
			owner.handler.sendEmptyMessage(-1);
		}	
	}
}
