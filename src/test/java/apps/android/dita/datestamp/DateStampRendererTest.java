package apps.android.dita.datestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A date stamp drawn from its format, with real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateStampRendererTest {

    /** 200 x 40 on white; the whole date in black at x 10, its first 4 letters (the year) in red at x 140 */
    private static final String FORMAT = "{\"display\":{\"width\":200,\"height\":40,\"valueformat\":\"yyyy/MM/dd\","
            + "\"backgroundcolor\":-1,\"span\":["
            + "{\"startx\":10,\"starty\":0,\"font\":{\"size\":20,\"color\":-16777216,\"textalign\":1}},"
            + "{\"ranges\":0,\"rangee\":4,\"startx\":140,\"starty\":0,\"font\":{\"size\":20,\"color\":-65536,\"textalign\":1}}]}}";

    /** the bounds of the pixels close to colour (by channel), or an empty Rect */
    private static Rect bounds(Bitmap bitmap, int color) {
        Rect found = new Rect();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(color)) < 90 && Math.abs(Color.green(pixel) - Color.green(color)) < 90
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) < 90) {
                    found.set(found.isEmpty() ? x : Math.min(found.left, x), found.isEmpty() ? y : Math.min(found.top, y),
                            Math.max(found.right, x + 1), Math.max(found.bottom, y + 1));
                }
            }
        }
        return found;
    }

    @Test
    public void rendersEachSpanAtItsPlaceOnTheBackground() {
        Calendar day = Calendar.getInstance();
        day.set(2015, Calendar.JUNE, 15, 12, 0);
        DateStampRenderer renderer = new DateStampRenderer(RuntimeEnvironment.getApplication(), day.getTimeInMillis(), 1.0f);
        assertTrue(renderer.loadFormatFromJson(FORMAT));
        Bitmap stamp = renderer.render();

        assertEquals(200, stamp.getWidth());
        assertEquals(40, stamp.getHeight());
        assertEquals(Color.WHITE, stamp.getPixel(1, 1));
        assertEquals(Color.WHITE, stamp.getPixel(199, 39));

        // the whole date: ten letters from x 10, on the baseline 5 px above the bottom
        Rect date = bounds(stamp, Color.BLACK);
        assertTrue(date.toString(), date.left >= 10 && date.left < 14);
        assertTrue(date.toString(), date.width() > 70 && date.right < 140);
        assertTrue(date.toString(), date.top > 10 && date.bottom <= 37);
        // the year only
        Rect year = bounds(stamp, Color.RED);
        assertTrue(year.toString(), year.left >= 140 && year.left < 144);
        assertTrue(year.toString(), year.width() > 20 && year.width() < date.width() / 2);
    }
}
