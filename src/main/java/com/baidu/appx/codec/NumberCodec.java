package com.baidu.appx.codec;

/**
 * Integers in the packet heads, low byte first: the request head takes the first two bytes
 * (version, action id), the reply head holds a four-byte error code.
 */
public class NumberCodec {

	public static byte[] toBytes(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	public static int decodeInt(byte[] bytes) {
		return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}
}
