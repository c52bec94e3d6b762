package com.baidu.android.bba.common.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Stand-in for Baidu's device-id helper (com.baidu.android.bba.common.util.CommonParam, shipped
 * inside Baidu's jars, which no registry here serves). The CUID is made from the Android id alone:
 * its MD5 in upper-case hex.
 */
public class CommonParam {

	public static String getCUID(Context context) throws Exception {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes("utf-8"));
		StringBuilder cuid = new StringBuilder();
		for (byte b : digest) {
			cuid.append(String.format("%02X", b & 0xff));
		}
		return cuid.toString();
	}
}
