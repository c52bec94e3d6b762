package com.baidu.appx.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchUtils {

	/**
	 * Reads the padding of a nine-patch chunk (Res_png_9patch: left, right, top, bottom at byte 12).
	 */
	public static void readPadding(byte[] chunk, Rect padding) {
		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
		padding.set(buffer.getInt(12), buffer.getInt(20), buffer.getInt(16), buffer.getInt(24));
	}
}
