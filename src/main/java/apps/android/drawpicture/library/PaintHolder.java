/*
 * Mutable holder for a primary and a secondary Paint. BrushEngine reads, replaces and, depending
 * on the mode, sets either one to null.
 */
package apps.android.drawpicture.library;

import android.graphics.Paint;

/**
 * Paintの受け渡し用クラス
 */
public class PaintHolder {
	private Paint primaryPaint;
	private Paint secondaryPaint;

	public void setPrimaryPaint(Paint paint) {
		primaryPaint = paint;
	}

	public void setSecondaryPaint(Paint paint) {
		secondaryPaint = paint;
	}

	public Paint getPrimaryPaint() {
		return primaryPaint;
	}

	public Paint getSecondaryPaint(){
		return secondaryPaint;
	}
}
