/*
 * Callback for a finished drawing stroke, passing the last and current points, a count, and
 * primary, secondary and text bitmaps.
 */
package apps.android.drawpicture.library;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.EventListener;

/**
 * Drawing operation complete acceptance interface
 */
public interface StrokeListener extends EventListener {
	public void onStrokeComplete(PointF lastPoint, PointF currentPoint, int count, Bitmap primaryBitmap, Bitmap secondaryBitmap, Bitmap textBitmap);
}
