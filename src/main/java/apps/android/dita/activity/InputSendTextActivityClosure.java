/*
 * Decodes a saved PNG from the app's private data directory on whatever thread runs it, then posts
 * the bitmap to the activity's handler as message 1. If decoding runs out of memory, it requests
 * garbage collection, retries once at a smaller size and posts null if that also fails.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

/**
 * Decodes the saved photo off the UI thread and hands it to the activity's handler.
 */
class InputSendTextActivityClosure implements Runnable {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void run() {

		Bitmap bitmap = null;
		BitmapFactory.Options optionsAlpha = new BitmapFactory.Options();
		// A sample size of 2 keeps every second pixel in each direction, so a 2000x1500 file
		// decodes to 1000x750, a quarter of the pixels.
		optionsAlpha.inSampleSize = 2;
		optionsAlpha.inJustDecodeBounds = false;
		optionsAlpha.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			bitmap = BitmapFactory.decodeFile(Environment
					.getDataDirectory().getPath()
					+ "/data/"
					+ activity.getPackageName()
					+ "/tmpPhoto/orgBitmap.png", optionsAlpha);
		} catch (OutOfMemoryError oome) {
			Log.e("InputSendTextActivity", "onCreate:"
					+ ThrowableUtil.getStackTrace(oome));
			System.gc();

			// Doubling to 4 turns the same 2000x1500 file into 500x375, one sixteenth of the
			// original pixel count.
			optionsAlpha.inSampleSize *= 2;
			try {
				bitmap = BitmapFactory.decodeFile(Environment
						.getDataDirectory().getPath()
						+ "/data/"
						+ activity.getPackageName()
						+ "/tmpPhoto/orgBitmap.png", optionsAlpha);
			} catch (OutOfMemoryError oome2) {
				Log.e("InputSendTextActivity", "onCreate:"
						+ ThrowableUtil.getStackTrace(oome2));
				bitmap = null;
			}
			// Runs after the first out-of-memory error, whether the retry succeeded or not.
			activity
					.logException("onCreate()::BitmapFactory.decodeFile()");
		}
		
		// Sent on every path, so the handler always gets message 1. The bitmap is null when both
		// decodes failed or when decodeFile could not read the file.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, bitmap));
	}
}
