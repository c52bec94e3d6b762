/*
 * Decodes bitmaps from resources or files through BitmapFactory, returning null instead of
 * throwing when decoding fails. The resource and File overloads all lead to the two methods that
 * hold the try blocks. On OutOfMemoryError those methods ask for a garbage collection and give up;
 * any other Exception is dropped.
 */
package jp.co.weltalin.android.lib.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap読込用のユーティリティクラスです。<br>
 */
public class BitmapLoader {
    @SuppressWarnings("unused")
    private static final String TAG = BitmapLoader.class.getSimpleName();

    public static final Bitmap decodeResource(Context ctx, int resId) {
        // Null options means BitmapFactory's default decoding settings.
        return decodeResource(ctx, resId, null);
    }

    public static final Bitmap decodeResource(Context ctx, int resId, BitmapFactory.Options opts) {
        Resources res = ctx.getResources();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, resId, opts);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static final Bitmap decodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. For example, a
        // 1000x1000 image takes about 2 MB instead of 4 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return decodeFile(file, options);
    }

    public static final Bitmap decodeFile(File file, BitmapFactory.Options options) {
        return decodeFile(file.getAbsolutePath(), options);
    }

    public static final Bitmap decodeFile(String path, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            // BitmapFactory.decodeFile also returns null when the file is missing or cannot be
            // decoded, so callers must check for null either way.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
        }
        return bitmap;
    }
}
