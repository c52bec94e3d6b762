package apps.android.drawpicture.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import apps.android.dita.model.ImageLayout;
import apps.android.dita.prefs.TmpFilePathPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas: pen strokes (drawn with the BrushEngine's paints) and stamps land in its layer,
 * over the template background; undo goes back through the last 10 states, kept as files.
 * Sizes are in layer pixels; the view shows the layer scaled by zoomScale, moved by offsetX and,
 * in zoom mode, the zoomPosition part of it only.
 */
public class DrawView extends View
{

    static float offsetX = 0.0F;
    static float zoomScale = 1.0F;
    /** where the work in progress was last saved */
    static TmpFilePathPrefs tmpFileHelper;

    Context context;
    int baseWidth;
    int baseHeight;
    /** the layer before the last change, handed to the history by DrawViewClosure */
    Bitmap backBuffer;
    /** the template background under the layer */
    int[] backgroundPixels;
    /** the stroke being drawn */
    Canvas overlayCanvas;
    List<Integer> freeSlots;
    List<Integer> usedSlots;
    /** the points of the stroke being drawn */
    List<PointF> undoPaths;
    CanvasListener loggingListener;

    private Bitmap canvasBitmap;
    private Canvas drawCanvas;
    private Bitmap overlayBitmap;
    private BrushEngine brush;
    private BitmapUtil bitmapUtil;
    private StrokeSizeListener strokeSizeListener;
    private TouchMode touchMode;
    private boolean touchEnabled;
    private boolean zoomMode;
    private Rect zoomPosition;

    public DrawView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        tmpFileHelper = new TmpFilePathPrefs(context);
        freeSlots = new ArrayList<Integer>();
        usedSlots = new ArrayList<Integer>();
        undoPaths = new ArrayList<PointF>();
        for (int i = 0; i < 10; i++)
        {
            freeSlots.add(Integer.valueOf(i));
        }
        brush = new BrushEngine(null);
        bitmapUtil = new BitmapUtil();
        touchMode = TouchMode.NONE;
        touchEnabled = true;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if (baseWidth == 0)
        {
            baseWidth = w;
            baseHeight = h;
            recreateCanvas(null);
        }
        zoomScale = Math.min((float)w / baseWidth, (float)h / baseHeight);
        offsetX = (w - baseWidth * zoomScale) / 2.0F;
    }

    /** a new, empty layer, or one holding bitmap (which also gives the size when the view has none yet) */
    void recreateCanvas(Bitmap bitmap)
    {
        if (baseWidth == 0 && bitmap != null)
        {
            baseWidth = bitmap.getWidth();
            baseHeight = bitmap.getHeight();
        }
        if (canvasBitmap != null)
        {
            canvasBitmap.recycle();
        }
        canvasBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        if (bitmap != null)
        {
            drawCanvas.drawBitmap(bitmap, null, new Rect(0, 0, baseWidth, baseHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (overlayBitmap == null)
        {
            overlayBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
            backgroundPixels = new int[baseWidth * baseHeight];
        }
        invalidate();
    }

    protected void onDraw(Canvas canvas)
    {
        if (canvasBitmap == null || canvasBitmap.isRecycled())
        {
            return;
        }
        canvas.concat(layerToView());
        canvas.drawBitmap(backgroundPixels, 0, baseWidth, 0, 0, baseWidth, baseHeight, true, null);
        canvas.drawBitmap(canvasBitmap, 0.0F, 0.0F, null);
        canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
    }

    private Matrix layerToView()
    {
        Matrix matrix = new Matrix();
        if (zoomMode && zoomPosition != null)
        {
            matrix.setRectToRect(new RectF(zoomPosition), new RectF(0, 0, baseWidth, baseHeight), Matrix.ScaleToFit.FILL);
        }
        matrix.postScale(zoomScale, zoomScale);
        matrix.postTranslate(offsetX, 0.0F);
        return matrix;
    }

    private Matrix viewToLayer()
    {
        Matrix matrix = new Matrix();
        layerToView().invert(matrix);
        return matrix;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (!touchEnabled || canvasBitmap == null)
        {
            return false;
        }
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            prepareZoom();
            touchMode = TouchMode.ONE_POINT;
            // fall through: the stroke starts at this point
        case MotionEvent.ACTION_MOVE:
            if (touchMode == TouchMode.ONE_POINT)
            {
                float point[] = {event.getX(), event.getY()};
                viewToLayer().mapPoints(point);
                undoPaths.add(new PointF(point[0], point[1]));
                drawStroke();
            } else
            if (touchMode != TouchMode.NONE)
            {
                touchMode = TouchMode.PINCH;
                reportZoom(event, true);
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            // two fingers move the magnifier: the stroke they began is dropped
            prepareZoom();
            touchMode = TouchMode.TWO_POINT;
            reportZoom(event, false);
            break;

        case MotionEvent.ACTION_UP:
            if (touchMode == TouchMode.ONE_POINT)
            {
                RectF bounds = new RectF();
                strokePath().computeBounds(bounds, true);
                backBuffer = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
                drawCanvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
                prepareZoom();
                recordChange(null, bounds);
            }
            touchMode = TouchMode.NONE;
            break;

        case MotionEvent.ACTION_CANCEL:
            prepareZoom();
            break;

        default:
            break;
        }
        invalidate();
        return true;
    }

    /** the centre of the fingers, in layer pixels of the whole picture */
    private void reportZoom(MotionEvent event, boolean moving)
    {
        if (strokeSizeListener == null)
        {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getPointerCount() > 1)
        {
            x = (event.getX(0) + event.getX(1)) / 2.0F;
            y = (event.getY(0) + event.getY(1)) / 2.0F;
        }
        strokeSizeListener.onStrokeChanged((x - offsetX) / zoomScale, y / zoomScale, moving);
    }

    private Path strokePath()
    {
        Path path = new Path();
        path.moveTo(undoPaths.get(0).x, undoPaths.get(0).y);
        for (PointF point : undoPaths)
        {
            path.lineTo(point.x, point.y);
        }
        return path;
    }

    /** the whole stroke again on the cleared overlay: the outline paint under the pen */
    private void drawStroke()
    {
        Path path = strokePath();
        overlayBitmap.eraseColor(0);
        if (brush.getSecondaryPaint() != null)
        {
            overlayCanvas.drawPath(path, brush.getSecondaryPaint());
        }
        if (brush.getPrimaryPaint() != null)
        {
            overlayCanvas.drawPath(path, brush.getPrimaryPaint());
        }
    }

    /** keeps backBuffer (the layer before the change) as the last undo state and tells the listener */
    private void recordChange(String name, RectF bounds)
    {
        new DrawViewClosure(this).run();
        if (loggingListener != null)
        {
            ImageLayout layer = new ImageLayout();
            layer.setName(name);
            layer.setPosition(new PointF(bounds.left, bounds.top));
            layer.setBounds(new Rect((int)bounds.left, (int)bounds.top, (int)Math.ceil(bounds.right), (int)Math.ceil(bounds.bottom)));
            layer.setVisible(true);
            loggingListener.onUpdate(layer);
        }
        invalidate();
    }

    /** drops the stroke in progress before the view is zoomed */
    public void prepareZoom()
    {
        undoPaths.clear();
        if (overlayBitmap != null)
        {
            overlayBitmap.eraseColor(0);
        }
        touchMode = TouchMode.NONE;
    }

    public void setZoomMode(boolean enabled)
    {
        zoomMode = enabled;
    }

    public void setZoomPosition(Rect rect)
    {
        zoomPosition = rect;
    }

    /** the stamp as it is shown (matrix in view pixels, as TmpStampView's image matrix), into the layer */
    public void drawStamp(Bitmap stamp, Matrix matrix, String name)
    {
        Matrix toLayer = new Matrix(matrix);
        toLayer.postConcat(viewToLayer());
        RectF bounds = new RectF(0, 0, stamp.getWidth(), stamp.getHeight());
        toLayer.mapRect(bounds);
        backBuffer = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        drawCanvas.drawBitmap(stamp, toLayer, new Paint(Paint.FILTER_BITMAP_FLAG));
        recordChange(name, bounds);
    }

    void saveHistoryPhoto(Bitmap bitmap)
    {
        Integer slot = freeSlots.isEmpty() ? usedSlots.remove(0) : freeSlots.remove(0);
        bitmapUtil.saveBitmapPng(bitmap, historyPath(slot));
        usedSlots.add(slot);
    }

    private String historyPath(Integer slot)
    {
        return new File(context.getCacheDir(), "history" + slot + ".png").getPath();
    }

    /** back to the layer before the last stroke or stamp; false when there is none left */
    public boolean undo()
    {
        if (usedSlots.isEmpty())
        {
            return false;
        }
        Integer slot = usedSlots.remove(usedSlots.size() - 1);
        Bitmap saved = bitmapUtil.decodeFile2(historyPath(slot));
        canvasBitmap.eraseColor(0);
        drawCanvas.drawBitmap(saved, 0.0F, 0.0F, null);
        saved.recycle();
        freeSlots.add(slot);
        if (loggingListener != null)
        {
            loggingListener.onStart();
        }
        invalidate();
        return true;
    }

    /** clears everything (bitmap null) or starts again from bitmap, which is recycled */
    public void setOverlay(Bitmap bitmap)
    {
        new DrawViewClosure2(this, bitmap).run();
        invalidate();
    }

    /** the template background, scaled to the layer */
    public void setSourceBitmap(Bitmap bitmap)
    {
        bitmapUtil.scaleBitmapXY(bitmap, baseWidth, baseHeight).getPixels(backgroundPixels, 0, baseWidth, 0, 0, baseWidth, baseHeight);
        invalidate();
    }

    /** background and layer, at the layer's size */
    private Bitmap compose()
    {
        Bitmap result = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(backgroundPixels, 0, baseWidth, 0, 0, baseWidth, baseHeight, true, null);
        canvas.drawBitmap(canvasBitmap, 0.0F, 0.0F, null);
        return result;
    }

    public boolean saveBitmap(String path)
    {
        return saveComposed(compose(), path);
    }

    /** at width x height, on a bitmap like src (the photo the layer was scaled from) */
    public boolean saveScaledBitmap(String path, Bitmap src, int width, int height)
    {
        Bitmap composed = compose();
        Bitmap result = bitmapUtil.createEmptyBitmap(src);
        new Canvas(result).drawBitmap(composed, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        composed.recycle();
        return saveComposed(result, path);
    }

    private boolean saveComposed(Bitmap bitmap, String path)
    {
        boolean saved = bitmapUtil.saveBitmapPng(bitmap, path);
        bitmap.recycle();
        if (saved)
        {
            tmpFileHelper.setMakeFilePath(path);
        }
        return saved;
    }

    public BrushEngine getBrush()
    {
        return brush;
    }

    public void setCanvasListener(CanvasListener listener)
    {
        loggingListener = listener;
    }

    /** told the centre of a two-finger touch: false when it starts, true while it moves */
    public void setStrokeSizeListener(StrokeSizeListener listener)
    {
        strokeSizeListener = listener;
    }

    public void setEnable(boolean enabled)
    {
        touchEnabled = enabled;
    }

    /** frees the bitmaps and the brush when the editor closes */
    public void clear()
    {
        if (canvasBitmap != null)
        {
            canvasBitmap.recycle();
            overlayBitmap.recycle();
        }
        canvasBitmap = null;
        overlayBitmap = null;
        brush.release();
    }
}
