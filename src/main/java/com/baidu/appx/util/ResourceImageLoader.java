package com.baidu.appx.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Files the SDK ships inside its jar, found through the class loader of a given object.
 */
public class ResourceImageLoader {

	public static InputStream openResource(String path, Object source) {
		ClassLoader loader = source.getClass().getClassLoader();
		return loader == null ? null : loader.getResourceAsStream(path);
	}

	public static Bitmap loadBitmap(String name, Object bundleObject, Resources res) {
		InputStream in = openResource(name, bundleObject);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeResourceStream(res, null, in, null, null);
		} finally {
			IoUtils.close(in);
		}
	}
}
