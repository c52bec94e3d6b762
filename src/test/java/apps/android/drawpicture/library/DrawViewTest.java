package apps.android.drawpicture.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import apps.android.dita.model.ImageLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's canvas stacked as the editor stacks it (the stamp being placed over it), 200 x 100, with real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawViewTest {

    private Activity activity;
    private DrawView canvas;
    private TmpStampView stampView;
    /** the editor's undo history as its CanvasListener keeps it */
    private final List<ImageLayout> history = new ArrayList<ImageLayout>();

    @Before
    public void showTheCanvas() {
        activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        canvas = new DrawView(activity, null);
        stampView = new TmpStampView(activity, null);
        screen.addView(canvas, new FrameLayout.LayoutParams(200, 100));
        screen.addView(stampView, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        canvas.setCanvasListener(new CanvasListener() {
            public void onStart() { history.remove(history.size() - 1); }
            public void onUpdate(ImageLayout layer) { history.add(layer); }
            public void onEnd() { history.clear(); }
        });
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private void stroke(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
    }

    /** the picture as the editor saves it for restoring */
    private Bitmap saved() {
        String path = new File(activity.getCacheDir(), "resBitmap.png").getPath();
        assertTrue(canvas.saveBitmap(path));
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void penStrokeLandsInTheBrushColourAndWidth() {
        canvas.getBrush().applyMode(1, Color.RED, null);
        canvas.getBrush().setStrokeWidth(10);
        stroke(20, 180, 25);
        // outline pen: the outline colour three times as wide under the pen colour
        canvas.getBrush().applyMode(2, Color.BLUE, Color.WHITE);
        stroke(20, 180, 70);

        Bitmap picture = saved();
        assertEquals(200, picture.getWidth());
        assertEquals(Color.RED, picture.getPixel(100, 25));
        assertEquals(Color.RED, picture.getPixel(100, 21));
        assertEquals(0, Color.alpha(picture.getPixel(100, 18)));
        assertEquals(0, Color.alpha(picture.getPixel(100, 32)));
        assertEquals(0, Color.alpha(picture.getPixel(8, 25)));
        assertEquals(Color.BLUE, picture.getPixel(100, 70));
        assertEquals(Color.WHITE, picture.getPixel(100, 60));
        assertEquals(Color.WHITE, picture.getPixel(100, 83));
        assertEquals(0, Color.alpha(picture.getPixel(100, 88)));

        // saved at the photo's size when the canvas shows it scaled down
        String path = new File(activity.getCacheDir(), "resBitmap.png").getPath();
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        assertTrue(canvas.saveScaledBitmap(path, photo, 400, 200));
        Bitmap big = BitmapFactory.decodeFile(path);
        assertEquals(400, big.getWidth());
        assertEquals(Color.RED, big.getPixel(200, 50));
        assertEquals(Color.BLUE, big.getPixel(200, 140));
    }

    @Test
    public void undoTakesBackOneChangeAtATimeAndClearAllForgetsThem() {
        canvas.getBrush().applyMode(1, Color.RED, null);
        canvas.getBrush().setStrokeWidth(10);
        stroke(20, 180, 25);
        stroke(20, 180, 70);
        assertEquals(2, history.size());

        assertTrue(canvas.undo());
        Bitmap picture = saved();
        assertEquals(Color.RED, picture.getPixel(100, 25));
        assertEquals(0, Color.alpha(picture.getPixel(100, 70)));
        assertTrue(canvas.undo());
        assertEquals(0, Color.alpha(saved().getPixel(100, 25)));
        assertFalse(canvas.undo());
        assertEquals(0, history.size());

        // ten steps back at most: the first of eleven strokes stays
        stroke(20, 180, 10);
        for (int i = 0; i < 10; i++) {
            stroke(20, 180, 20 + i * 8);
        }
        for (int i = 0; i < 10; i++) {
            assertTrue(canvas.undo());
        }
        assertFalse(canvas.undo());
        picture = saved();
        assertEquals(Color.RED, picture.getPixel(100, 10));
        assertEquals(0, Color.alpha(picture.getPixel(100, 20)));

        // a template's picture under the strokes (half size, scaled to the canvas), then "Clear all"
        Bitmap template = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        template.eraseColor(Color.GREEN);
        canvas.setSourceBitmap(template);
        stroke(20, 180, 50);
        picture = saved();
        assertEquals(Color.RED, picture.getPixel(100, 50));
        assertEquals(Color.GREEN, picture.getPixel(100, 90));
        canvas.setOverlay(null);
        picture = saved();
        assertEquals(0, Color.alpha(picture.getPixel(100, 10)));
        assertEquals(0, Color.alpha(picture.getPixel(100, 50)));
        assertEquals(0, Color.alpha(picture.getPixel(100, 90)));
        assertFalse(canvas.undo());
        assertEquals(0, history.size());
    }

    @Test
    public void stampShownOverTheCanvasIsMergedAtItsPlace() {
        Bitmap stamp = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        stamp.eraseColor(Color.BLUE);
        stampView.setScaleType(ImageView.ScaleType.MATRIX);
        stampView.setImageBitmap(stamp);
        Matrix place = new Matrix();
        place.setTranslate(60, 30);
        stampView.setImageMatrix(place);
        stampView.setIsRectEnabled(true);

        canvas.drawStamp(stamp, stampView.getImageMatrix(), "stamp_01");
        Bitmap picture = saved();
        assertEquals(Color.BLUE, picture.getPixel(61, 31));
        assertEquals(Color.BLUE, picture.getPixel(78, 48));
        assertEquals(0, Color.alpha(picture.getPixel(58, 40)));
        assertEquals(0, Color.alpha(picture.getPixel(82, 40)));
        assertEquals("stamp_01", history.get(0).getName());
        assertEquals(new Rect(60, 30, 80, 50), history.get(0).getBounds());

        // magnified twice on the lower right quarter: the same place on the screen is half as far and half as big
        canvas.setZoomMode(true);
        canvas.setZoomPosition(new Rect(100, 50, 200, 100));
        canvas.drawStamp(stamp, stampView.getImageMatrix(), "stamp_02");
        picture = saved();
        assertEquals(Color.BLUE, picture.getPixel(131, 66));
        assertEquals(Color.BLUE, picture.getPixel(139, 74));
        assertEquals(0, Color.alpha(picture.getPixel(128, 70)));
        assertEquals(0, Color.alpha(picture.getPixel(142, 70)));
        // and the screen shows it where the stamp was
        Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(screen));
        assertEquals(Color.BLUE, screen.getPixel(62, 32));
        assertEquals(Color.BLUE, screen.getPixel(77, 47));
        assertEquals(0, Color.alpha(screen.getPixel(56, 40)));
        assertEquals(0, Color.alpha(screen.getPixel(84, 40)));

        assertTrue(canvas.undo());
        assertEquals(0, Color.alpha(saved().getPixel(135, 70)));
        assertEquals(Color.BLUE, saved().getPixel(70, 40));
    }

    @Test
    public void twoFingersMoveTheMagnifierAndDrawNothing() {
        final List<float[]> reported = new ArrayList<float[]>();
        canvas.setStrokeSizeListener(new StrokeSizeListener() {
            public void onStrokeChanged(float x, float y, boolean moving) {
                reported.add(new float[] {x, y, moving ? 1 : 0});
            }
        });
        long time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        canvas.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0));
        canvas.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_MOVE, 20));
        canvas.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
        touch(MotionEvent.ACTION_UP, 70, 50);

        assertEquals(2, reported.size());
        assertEquals(100, reported.get(0)[0], 0.01);
        assertEquals(50, reported.get(0)[1], 0.01);
        assertEquals(0, reported.get(0)[2], 0);
        assertEquals(120, reported.get(1)[0], 0.01);
        assertEquals(1, reported.get(1)[2], 0);
        assertEquals(0, Color.alpha(saved().getPixel(50, 50)));
        assertFalse(canvas.undo());
    }

    private static MotionEvent twoFingers(long downTime, int action, float dx) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 50 + dx;
        at[0].y = 50;
        at[1].x = 150 + dx;
        at[1].y = 50;
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
