/*
 * Image view that draws its picture either plainly or, in zoom mode, as the zoomPosition region
 * cut from a bitmap and stretched over the drawable's bounds. toggleZoom and updateZoomPosition
 * build that region as a box half the drawable's size, centred on a point. When a separate zoom
 * bitmap is set with setZoomBitmap, both the box and the destination are multiplied by its scale.
 * With sizeChangeEnabled, zoomed drawing is first shifted and scaled by DrawView's shared offsetX
 * and zoomScale. Unzoomed drawing then uses the normal ImageView path instead of drawing the
 * bitmap at the origin.
 */
package apps.android.drawpicture.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView
{

    private Rect zoomPosition;
    private boolean zoomMode;
    private Bitmap bitmap;
    private float scale;
    /**
     * Whether to change the size of the canvas when drawing
     */
    private boolean sizeChangeEnabled;
    
    public PhotoView(Context context)
    {
        super(context);
        bitmap = null;
    }

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        bitmap = null;
    }

    public void setZoomBitmap(Bitmap bm, float scale)
    {
        bitmap = bm;
        this.scale = scale;
    }

    public void setSizeChangeEnabled(boolean sizeChangeEnabled) {
        this.sizeChangeEnabled = sizeChangeEnabled;
    }
    
    protected void onDraw(Canvas canvas)
    {
        if (getDrawable() == null || ((BitmapDrawable)getDrawable()).getBitmap() == null || ((BitmapDrawable)getDrawable()).getBitmap().isRecycled())
        {
            return;
        }
        if (zoomMode && zoomPosition != null)
        {
            if (sizeChangeEnabled) {
            	canvas.translate(DrawView.offsetX, 0);
            	canvas.scale(DrawView.zoomScale, DrawView.zoomScale);
            }
        	
        	if (bitmap == null)
            {
                canvas.drawBitmap(((BitmapDrawable)getDrawable()).getBitmap(), zoomPosition, new RectF(((BitmapDrawable)getDrawable()).getBounds()), null);
            } else
            {
                RectF dst = new RectF(((BitmapDrawable)getDrawable()).getBounds());
                // The destination is scaled by the same factor as the source box, so the zoomed
                // region keeps the same ratio as when there is no zoom bitmap.
                dst.left = dst.left * scale;
                dst.top = dst.top * scale;
                dst.right = dst.right * scale;
                dst.bottom = dst.bottom * scale;
                canvas.drawBitmap(bitmap, zoomPosition, dst, null);
            }
        } else
        {
            if (sizeChangeEnabled) {
            	super.onDraw(canvas);
            } else {
                canvas.drawBitmap(((BitmapDrawable)getDrawable()).getBitmap(), 0,0, null);
            }
        }
    }

    public void toggleZoom(float x, float y)
    {
        if (zoomMode)
        {
            zoomMode = false;
        } else
        {
            updateZoomPosition(x, y);
            zoomMode = true;
        }
    }

    public void updateZoomPosition(float x, float y)
    {
        // This needs a BitmapDrawable to be set. The box is not clamped here, so near an edge it
        // can extend past the image.
        Rect bitmapRect = ((BitmapDrawable)getDrawable()).getBounds();
        if (bitmap == null)
        {
            // Example: a 400 by 300 drawable and the point (200, 150) give Rect(100, 75, 300,
            // 225).
            zoomPosition = new Rect((int)(x - (bitmapRect.width() * 0.5F) / 2.0F), (int)(y - (bitmapRect.height() * 0.5F) / 2.0F), (int)(x + (bitmapRect.width() * 0.5F) / 2.0F), (int)(y + (bitmapRect.height() * 0.5F) / 2.0F));
        } else
        {
            zoomPosition = new Rect((int)(x - (bitmapRect.width() * scale * 0.5F) / 2.0F), (int)(y - (bitmapRect.height() * scale * 0.5F) / 2.0F), (int)(x + (bitmapRect.width() * scale * 0.5F) / 2.0F), (int)(y + (bitmapRect.height() * scale * 0.5F) / 2.0F));
        }
        
    }

    public void setZoomMode(boolean enabled)
    {
        zoomMode = enabled;
    }

    public boolean getZoomMode()
    {
        return zoomMode;
    }

    public Rect getZoomPosition()
    {
        return zoomPosition;
    }
}
