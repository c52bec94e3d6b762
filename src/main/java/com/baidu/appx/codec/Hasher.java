package com.baidu.appx.codec;

import java.security.MessageDigest;

public class Hasher {

	/**
	 * MD5 of the data as 32 lower-case hex characters, null if MD5 is not available.
	 */
	public static String md5Hex(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
