package com.baidu.appx.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

	/**
	 * The app's own folder on external storage, or its internal files folder when there is none.
	 */
	public static String getStoragePath(Context context) {
		if (context == null) {
			context = AppContext.getContext();
		}
		File dir = context.getExternalFilesDir(null);
		return (dir != null ? dir : context.getFilesDir()).getPath();
	}

	public static void saveToFile(String path, InputStream in) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} finally {
			close(out);
			close(in);
		}
	}

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				AppLogger.logException(e);
			}
		}
	}
}
