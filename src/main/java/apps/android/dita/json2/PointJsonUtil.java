/*
 * Reads single fields from server response JSON strings. Each method parses the string on its own
 * and returns a fixed fallback, after logging the error, when the string or the field cannot be
 * read.
 */
package apps.android.dita.json2;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

public class PointJsonUtil {
	// ログ用タグ
	private static final String TAG = "PointJsonUtil";

	public String getPoint(String json) {
		// The string "###" comes back when the JSON is invalid or has no "point" value.
		String pt = "###";
		try {
			JSONObject object = new JSONObject(json);
			pt = object.getString("point");
		} catch (JSONException e) {
			Log.e(TAG, "getPoint:" + ThrowableUtil.getStackTrace(e));
		}
		return pt;
	}

	public String getCandy(String json) {
		String candy = "###";
		try {
			JSONObject object = new JSONObject(json);
			candy = object.getString("candy");
		} catch (JSONException e) {
			Log.e(TAG, "getCandy:" + ThrowableUtil.getStackTrace(e));
		}
		return candy;
	}
	/**
	 * 現在のトランザクションの取得
	 */
	public String getTransaction(String json) {
		// The string "0" comes back if no "id" can be read.
		String id = "0";
		try {
			JSONObject object = new JSONObject(json);
			id = object.getString("id");
		} catch (JSONException e) {
			Log.e(TAG, "getTransaction:" + ThrowableUtil.getStackTrace(e));
		}
		return id;
	}
	
	public int getErrorCode(String json) {
		// The fallback 0 cannot be told apart from a real status of 0.
		int errorCode = 0;
		try {
			JSONObject object = new JSONObject(json);
			errorCode = object.getInt("status");
		} catch (JSONException e) {
			Log.e(TAG, "getErrorCode:" + ThrowableUtil.getStackTrace(e));
		}
		return errorCode;
	}

	/**
	 * Reads "errcode" instead of "status", and also falls back to 0 when that value is missing.
	 */
	public int getNorrebexErrorCode(String json) {
		int errorCode = 0;
		try {
			JSONObject object = new JSONObject(json);
			errorCode = object.getInt("errcode");
		} catch (JSONException e) {
			Log.e(TAG, "getNorrebexErrorCode:" + ThrowableUtil.getStackTrace(e));
		}
		return errorCode;
	}	
}
