/*
 * Adapts the generic connection callback into a JSON one: onComplete resets the stored session
 * when the error code is 2, casts the payload to a JSONObject and passes it, possibly null, to the
 * subclass's onJsonData.
 */
package com.baidu.appx.protocol;

import com.baidu.appx.model.RequestError;
import com.baidu.appx.net.ConnectionCallback;
import com.baidu.appx.net.HttpConnection;
import com.baidu.appx.util.AppLogger;

import org.json.JSONObject;

public abstract class JsonProtocolCallback implements ConnectionCallback {
	
	public abstract void onJsonData(HttpConnection connection, RequestError error, JSONObject json);
	
	@Override
	public void onComplete(HttpConnection connection, RequestError error, Object data) {
		
		// reset session
		if (error.code == 2) {
			SessionStore.resetSession();
		}
		
		// pick out JSON from data
		JSONObject json = null;
		if (null != data) {
			
			try {
				// A payload that is not a JSONObject throws ClassCastException here; it is logged
				// and json stays null for the subclass.
				json = (JSONObject) data;
				AppLogger.log("ProtocolJsonCallback", "connection callback: error " + error.toString() + " data " + json.toString());
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		} else {
			AppLogger.log("ProtocolJsonCallback", "Connection callback: error " + error.toString() + "data null");
		}
		
		// pass on
		onJsonData(connection, error, json);
	}
}
