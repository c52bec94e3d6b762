package com.baidu.appx.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {

	/**
	 * The JSON value (object, array, string, ...) held in the bytes.
	 */
	public static Object decode(byte[] data, String charset) throws Exception {
		return new JSONTokener(new String(data, charset)).nextValue();
	}

	public static String getString(JSONObject json, String key) throws JSONException {
		return json.getString(key);
	}
}
