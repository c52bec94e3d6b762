/*
 * Image view that acts as a navigator over a picture. It outlines either a zoom box or the whole
 * image with a pink stroke. It turns taps and drags into a zoom box half the displayed image's
 * width and height. A tap is a down and an up with no move events in between, or less than 5
 * pixels of total travel; it centres a new box on the touch. A drag while zooming is on moves the
 * existing box. After each change the box is pulled back toward the image, and the listener gets
 * its centre divided by 0.3, with a flag that is true for drags.
 */
package apps.android.drawpicture.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MorphingView extends ImageView
{

    private RectF zoomPosition;
    private boolean nowZooming;
    private boolean tapPending;
    private PointF lastTouch;
    private float movedDistance;
    private Paint strokePaint;
    private StrokeSizeListener morphingDemandListener;

    public MorphingView(Context context)
    {
        super(context);
        lastTouch = new PointF();
        initPaint();
    }

    public MorphingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        lastTouch = new PointF();
        initPaint();
    }

    private void initPaint()
    {
        strokePaint = new Paint();
        strokePaint.setColor(Color.rgb(247, 0, 119));
        strokePaint.setStrokeWidth(2.0F);
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    protected void onDraw(Canvas canvas)
    {
        // All drawing, including the image itself, is skipped when there is no bitmap or it has
        // been recycled, because drawing a recycled bitmap throws.
        if (getDrawable() == null || ((BitmapDrawable)getDrawable()).getBitmap() == null || ((BitmapDrawable)getDrawable()).getBitmap().isRecycled())
        {
            return;
        }
        super.onDraw(canvas);
        if (nowZooming && zoomPosition != null)
        {
            canvas.drawRect(zoomPosition, strokePaint);
        } else
        {
            // This outline uses the drawable's own bounds, not bounds mapped through the image
            // matrix.
            canvas.drawRect(((BitmapDrawable)getDrawable()).getBounds(), strokePaint);
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (getDrawable() == null)
        {
            return true;
        }
        // Mapping the bounds through the image matrix gives the image's rectangle on screen, which
        // sets the zoom box size and the clamping limits.
        RectF drawableRect = new RectF(((BitmapDrawable)getDrawable()).getBounds());
        getImageMatrix().mapRect(drawableRect);
        switch (event.getAction())
        {
        // ACTION_DOWN starts a possible tap and resets the travelled distance.
        case 0:
            tapPending = true;
            movedDistance = 0.0F;
            lastTouch.set(event.getX(), event.getY());
            break;

        case 1:
            if (tapPending || (double)movedDistance < 5D)
            {
                // Example: for a displayed image of 400 by 300, a tap at (100, 100) gives a box of
                // 200 by 150 from (0, 25) to (200, 175).
                zoomPosition = new RectF(event.getX() - (drawableRect.width() * 0.5F) / 2.0F, event.getY() - (drawableRect.height() * 0.5F) / 2.0F, event.getX() + (drawableRect.width() * 0.5F) / 2.0F, event.getY() + (drawableRect.height() * 0.5F) / 2.0F);
                clampZoomRect(drawableRect);
                if (morphingDemandListener != null)
                {
                    morphingDemandListener.onStrokeChanged(zoomPosition.centerX() / 0.3F, zoomPosition.centerY() / 0.3F, false);
                }
            }
            movedDistance = 0.0F;
            break;

        case 2:
            tapPending = false;
            // Adds the straight-line length of this move step, so a wiggly path counts its full
            // travel toward the 5 pixel tap limit.
            movedDistance = (float)((double)movedDistance + Math.sqrt((event.getX() - lastTouch.x) * (event.getX() - lastTouch.x) + (event.getY() - lastTouch.y) * (event.getY() - lastTouch.y)));
            if (nowZooming)
            {
                Matrix recttranslatematrix = new Matrix();
                // The box shifts by the finger's movement since the previous event.
                recttranslatematrix.setTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                recttranslatematrix.mapRect(zoomPosition);
                clampZoomRect(drawableRect);
                if (morphingDemandListener != null)
                {
                    morphingDemandListener.onStrokeChanged(zoomPosition.centerX() / 0.3F, zoomPosition.centerY() / 0.3F, true);
                }
            }
            lastTouch.set(event.getX(), event.getY());
            break;

        default:
            break;
        }
        invalidate();
        return true;
    }

    /**
     * First shifts zoomPosition so its centre lies between 0 and the image's right and bottom
     * edges; for example, a centre x of -30 moves the box 30 pixels right. Then, when the box is
     * narrower or shorter than the image, it grows right or bottom by half the shortfall against
     * half the image size, and then left or top by half the remaining shortfall. Example: with an
     * image 400 wide and a box 100 wide, right grows by 50, then left by 25, leaving 175.
     */
    private void clampZoomRect(RectF drawableRect)
    {
        if (zoomPosition.centerX() < 0.0F)
        {
            float diff = zoomPosition.centerX() * -1F;
            zoomPosition.offset(diff, 0.0F);
        }
        if (zoomPosition.centerY() < 0.0F)
        {
            float diff = zoomPosition.centerY() * -1F;
            zoomPosition.offset(0.0F, diff);
        }
        if (drawableRect.right < zoomPosition.centerX())
        {
            float diff = zoomPosition.centerX() - drawableRect.right;
            zoomPosition.offset(-diff, 0.0F);
        }
        if (drawableRect.bottom < zoomPosition.centerY())
        {
            float diff = zoomPosition.centerY() - drawableRect.bottom;
            zoomPosition.offset(0.0F, -diff);
        }
        if (zoomPosition.width() / 2.0F < drawableRect.width() * 0.5F)
        {
            zoomPosition.right = zoomPosition.right + (drawableRect.width() * 0.5F - zoomPosition.width()) / 2.0F;
        }
        if (zoomPosition.height() / 2.0F < drawableRect.height() * 0.5F)
        {
            zoomPosition.bottom = zoomPosition.bottom + (drawableRect.height() * 0.5F - zoomPosition.height()) / 2.0F;
        }
        if (zoomPosition.width() / 2.0F < drawableRect.width() * 0.5F)
        {
            zoomPosition.left = zoomPosition.left - (drawableRect.width() * 0.5F - zoomPosition.width()) / 2.0F;
        }
        if (zoomPosition.height() / 2.0F < drawableRect.height() * 0.5F)
        {
            zoomPosition.top = zoomPosition.top - (drawableRect.height() * 0.5F - zoomPosition.height()) / 2.0F;
        }
    }

    public void setMorphingDemandListener(StrokeSizeListener morphingdemandlistener)
    {
        morphingDemandListener = morphingdemandlistener;
    }

    public void setNowZooming(boolean flag)
    {
        nowZooming = flag;
    }

    public void setZoomPosition(RectF rectf)
    {
        zoomPosition = rectf;
    }
}
