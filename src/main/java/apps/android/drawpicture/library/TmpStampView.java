/*
 * Image view for placing a stamp or a strip of masking tape over the picture. In rect mode it
 * paints a translucent box over the image, rotated by rotateDegree, with a handle bitmap at the
 * box's far corner, and touches are tested against that handle and box. In masking tape mode,
 * every touch sets the tape's end point and a down also sets its start. onDraw lays a start piece
 * and whole repeat pieces along the line, and after a lift it adds an end piece and reports the
 * tape to the listener. handleTouched carries the state: null when idle, true while touching,
 * false when a lift is waiting to be drawn.
 */
package apps.android.drawpicture.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sahsdffsdgjiuweg.ernge93.R;

public class TmpStampView extends ImageView
{
    private boolean maskingTapeVisible;
    private Bitmap maskingTapeStartBitmap;
    private Bitmap maskingTapeRepeatBitmap;
    private Bitmap maskingTapeEndBitmap;
    private float maskingTapeScale;
    private PointF startPoint;
    private PointF endPoint;
    private boolean rectEnabled;
    private Bitmap handleBitmap;
    private int touchDownIndex;
    private int touchDownHandleState;
    private float rotateDegree;
    private Boolean handleTouched;
    private StrokeListener drawMaskingTapeDemandListener;
    private boolean nowHandling;
    
    
    public TmpStampView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        maskingTapeScale = 1.0F;
        touchDownIndex = 0;
        touchDownHandleState = 0;
        try
        {
            // The handle image is loaded once here. On OutOfMemoryError, garbage collection is
            // requested and the decode is tried once more; a second failure propagates.
            handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stamp_handler);
        }
        catch (OutOfMemoryError e) {
            System.gc();
            handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stamp_handler);
        }
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (rectEnabled && getDrawable() != null)
        {
            Matrix rotateFlgMatrix;
            Matrix rotateDegreeMatrix;
            float matrixValues[];
            RectF imageRect;
            Paint innerPaint = new Paint();
            innerPaint.setColor(1728053247);
            imageRect = new RectF(getDrawable().getBounds());
            rotateFlgMatrix = new Matrix();
            matrixValues = new float[9];
            // The image matrix with the rotation undone maps the drawable bounds to the box's
            // unrotated rectangle. matrixValues[2] and [5] are that matrix's x and y translation.
            rotateFlgMatrix.set(getImageMatrix());
            rotateFlgMatrix.postRotate(rotateDegree * -1F);
            rotateFlgMatrix.getValues(matrixValues);
            rotateFlgMatrix.mapRect(imageRect);
            // The canvas is rotated only for the box and the handle and is rotated back
            // afterwards, so later drawing is unaffected.
            canvas.rotate(rotateDegree);
            canvas.drawRect(imageRect, innerPaint);
            rotateDegreeMatrix = new Matrix();
            // The handle is centred at box width plus x translation and box height plus y
            // translation. Example: a 200 by 100 box with translation (30, 40) and a 48 pixel
            // handle puts the handle's top-left at (206, 116).
            rotateDegreeMatrix.postTranslate((imageRect.width() + matrixValues[2]) - (float)(handleBitmap.getWidth() / 2), (imageRect.height() + matrixValues[5]) - (float)(handleBitmap.getHeight() / 2));
            canvas.drawBitmap(handleBitmap, rotateDegreeMatrix, null);
            canvas.rotate(rotateDegree * -1F);
            rotateFlgMatrix.setRotate(rotateDegree);
        } else
        if (maskingTapeVisible && handleTouched != null)
        {
            Matrix rotateDegreeMatrix = new Matrix();
            rotateDegreeMatrix.setTranslate(startPoint.x, startPoint.y);
            rotateDegreeMatrix.preScale(maskingTapeScale, maskingTapeScale);
            // The start piece is scaled, placed at startPoint and rotated by the angle of the
            // start-to-end line around its own scaled centre; for example, an end 100 right and
            // 100 down gives 45 degrees.
            rotateDegreeMatrix.postRotate((float)Math.toDegrees(Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x)), startPoint.x + ((float)maskingTapeStartBitmap.getWidth() * maskingTapeScale) / 2.0F, startPoint.y + ((float)maskingTapeStartBitmap.getHeight() * maskingTapeScale) / 2.0F);
            canvas.drawBitmap(maskingTapeStartBitmap, rotateDegreeMatrix, null);
            float distance = (float)Math.sqrt((startPoint.x - endPoint.x) * (startPoint.x - endPoint.x) + (startPoint.y - endPoint.y) * (startPoint.y - endPoint.y));
            int i;
            // Counts the whole repeat pieces that fit the full start-to-end distance. Example: a
            // distance of 250 with a 40 pixel piece at scale 1.0 gives 6.
            for (i = 0; i < (int)(distance / ((float)maskingTapeRepeatBitmap.getWidth() * maskingTapeScale)); i++)
            {
                // Before the shared rotation, each piece sits one start width plus i repeat widths
                // along x from startPoint. Because every piece uses the same pivot, the pieces
                // line up along the tape.
                rotateDegreeMatrix.setTranslate((startPoint.x + (float)maskingTapeStartBitmap.getWidth() * maskingTapeScale) + (float)maskingTapeRepeatBitmap.getWidth() * maskingTapeScale * i, startPoint.y);
                rotateDegreeMatrix.preScale(maskingTapeScale, maskingTapeScale);
                rotateDegreeMatrix.postRotate((float)Math.toDegrees(Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x)), startPoint.x + ((float)maskingTapeStartBitmap.getWidth() * maskingTapeScale) / 2.0F, startPoint.y + ((float)maskingTapeStartBitmap.getHeight() * maskingTapeScale) / 2.0F);
                canvas.drawBitmap(maskingTapeRepeatBitmap, rotateDegreeMatrix, null);
            }

            // The end piece is drawn only once the finger has lifted. It goes right after the last
            // repeat piece, using the count i left over from the loop.
            if (!handleTouched.booleanValue())
            {
                rotateDegreeMatrix.setTranslate((startPoint.x + (float)maskingTapeStartBitmap.getWidth() * maskingTapeScale) + (float)maskingTapeRepeatBitmap.getWidth() * maskingTapeScale * i, startPoint.y);
                rotateDegreeMatrix.preScale(maskingTapeScale, maskingTapeScale);
                rotateDegreeMatrix.postRotate((float)Math.toDegrees(Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x)), startPoint.x + ((float)maskingTapeStartBitmap.getWidth() * maskingTapeScale) / 2.0F, startPoint.y + ((float)maskingTapeStartBitmap.getHeight() * maskingTapeScale) / 2.0F);
                canvas.drawBitmap(maskingTapeEndBitmap, rotateDegreeMatrix, null);
                if (drawMaskingTapeDemandListener != null)
                {
                    drawMaskingTapeDemandListener.onStrokeComplete(startPoint, endPoint, i, maskingTapeStartBitmap, maskingTapeRepeatBitmap, maskingTapeEndBitmap);
                }
                // Resetting to null makes the end piece and the callback happen once per lift, and
                // later draws skip the tape until the next touch.
                handleTouched = null;
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Every event marks a touch in progress and moves the tape end to the finger before any
        // branch runs.
        handleTouched = Boolean.valueOf(true);
        endPoint = new PointF(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startPoint = new PointF(event.getX(), event.getY());
            // This needs a drawable. The handle's centre is the box's far corner, found by undoing
            // the rotation to get the unrotated rectangle and then rotating that corner back by
            // rotateDegree, matching how onDraw places it.
            RectF imageRect = new RectF(getDrawable().getBounds());
            float matrixValues[] = new float[9];
            Matrix rotateDegreeMatrix = new Matrix();
            rotateDegreeMatrix.set(getImageMatrix());
            rotateDegreeMatrix.postRotate(rotateDegree * -1F);
            rotateDegreeMatrix.getValues(matrixValues);
            rotateDegreeMatrix.mapRect(imageRect);
            float tmapPos[] = {
                imageRect.right, imageRect.bottom
            };
            rotateDegreeMatrix.setRotate(rotateDegree);
            rotateDegreeMatrix.mapPoints(tmapPos);
            // A handle hit needs the finger strictly within half the handle's width and height of
            // that corner; a 48 pixel handle gives a 48 by 48 square. A hit consumes the down.
            if ((float)((double)tmapPos[0] - (double)(handleBitmap.getWidth() / 2)) < event.getX() && (float)((double)tmapPos[0] + (double)(handleBitmap.getWidth() / 2)) > event.getX() && (float)((double)tmapPos[1] - (double)(handleBitmap.getHeight() / 2)) < event.getY() && (float)((double)tmapPos[1] + (double)(handleBitmap.getHeight() / 2)) > event.getY())
            {
                if (maskingTapeVisible)
                {
                    invalidate();
                }
                nowHandling = true;
                return true;
            }
        } else
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // The lift ends handling and sets handleTouched to false, so the next onDraw finishes
            // the tape.
            nowHandling = false;
            handleTouched = Boolean.valueOf(false);
            RectF imageRect = new RectF(getDrawable().getBounds());
            float matrixValues[] = new float[9];
            Matrix rotateDegreeMatrix = new Matrix();
            rotateDegreeMatrix.set(getImageMatrix());
            rotateDegreeMatrix.postRotate(rotateDegree * -1F);
            rotateDegreeMatrix.getValues(matrixValues);
            rotateDegreeMatrix.mapRect(imageRect);
            float tmapPos[] = {
                imageRect.left, imageRect.top, imageRect.right, imageRect.bottom
            };
            rotateDegreeMatrix.setRotate(rotateDegree);
            rotateDegreeMatrix.mapPoints(tmapPos);
            // Compares the finger with the rotated left-top and right-bottom corners as plain x
            // and y ranges; a lift inside them consumes the event.
            if (tmapPos[0] < event.getX() && tmapPos[2] > event.getX() && tmapPos[1] < event.getY() && tmapPos[3] > event.getY())
            {
                if (maskingTapeVisible)
                {
                    invalidate();
                }
                return true;
            }
        }
        if (maskingTapeVisible)
        {
            invalidate();
        }
        return false;
    }

    public void setIsRectEnabled(boolean enabled)
    {
        rectEnabled = enabled;
    }

    public void setRotateDegree(float degree)
    {
        rotateDegree = degree;
    }

    public void setMaskingTapeVisible(boolean visible)
    {
        maskingTapeVisible = visible;
    }

    public void setMaskingTapeBitmaps(Bitmap startBitmap, Bitmap repeatBitmap, Bitmap endBitmap)
    {
        maskingTapeStartBitmap = startBitmap;
        maskingTapeRepeatBitmap = repeatBitmap;
        maskingTapeEndBitmap = endBitmap;
    }

    /**
     * Rect mode is switched off before recycling, so onDraw's box branch no longer reads the
     * handle.
     */
    public void clearHandleBitmap()
    {
        rectEnabled = false;
        if (handleBitmap != null && !handleBitmap.isRecycled())
        {
            handleBitmap.recycle();
        }
        handleBitmap = null;
    }

    public void setDrawMaskingTapeDemandListener(StrokeListener drawmaskingtapedemandlistener)
    {
        drawMaskingTapeDemandListener = drawmaskingtapedemandlistener;
    }

    public void setMaskingTapeScale(float scale)
    {
        maskingTapeScale = scale;
    }

    public void resetHandleTouched()
    {
        handleTouched = null;
    }

    /**
     * Any visibility change also turns masking tape mode off, so it must be set again after the
     * view is shown.
     */
    public void setVisibility(int visibility)
    {
        maskingTapeVisible = false;
        super.setVisibility(visibility);
    }

    public int getTouchDownHandleState()
    {
        return touchDownHandleState;
    }

    public Bitmap getMaskingTapeStartBitmap()
    {
        return maskingTapeStartBitmap;
    }

    public Bitmap getMaskingTapeRepeatBitmap()
    {
        return maskingTapeRepeatBitmap;
    }

    public Bitmap getMaskingTapeEndBitmap()
    {
        return maskingTapeEndBitmap;
    }

    public void setNowHandling(boolean flag)
    {
        nowHandling = flag;
        invalidate();
    }
}
