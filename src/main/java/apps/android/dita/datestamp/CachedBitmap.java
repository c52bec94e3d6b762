/*
 * Holds one rendered stamp bitmap with its label, time and index; -1 marks an unset time or index,
 * and a recycled bitmap counts as empty.
 */
package apps.android.dita.datestamp;

import android.graphics.Bitmap;

public class CachedBitmap {
	Bitmap bitmap = null;
	String label = null;
	long timestamp = -1;
	int index = -1;
	
	/**
	 * Recycles the bitmap held so far unless it is already recycled, so no one may still draw the
	 * old bitmap.
	 */
	public void setBitmap(Bitmap bm) {
		if (bitmap != null) {
			if ( bitmap.isRecycled() != true ) {
				bitmap.recycle();
			}
		}
		bitmap = bm;
	}
	
	public void set(Bitmap bitmap, String label, long timestamp, int index) {
		setBitmap(bitmap);
		this.label = label;
		this.timestamp = timestamp;
		// A negative index keeps the previous one.
		if (index >= 0) this.index = index;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
		
	public int getIndex() {
		return index;
	}
	
	public void reset(boolean clearBitmap) {
		if (clearBitmap) {
			setBitmap(null);
		} else {
			bitmap = null;
		}
		label = null;
		timestamp = -1;
		index = -1;
	}
	
	public boolean isEmpty() {
		return (bitmap == null) ? true : bitmap.isRecycled();
	}
}
