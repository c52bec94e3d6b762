package jp.co.weltalin.android.lib.util2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * isXhdpi matches 320 dpi exactly, so 400, 480 or 560 dpi devices report false.
 */
public class DensityUtil {
    /**
     * 端末が xhdpi かどうかを調べます。
     */
    public static boolean isXhdpi(Context context) {
        /**
         * @see DisplayMetrics
         * DENSITY_LOW(120)
         * DENSITY_MEDIUM(160)
         * --DENSITY_TV(213)--
         * DENSITY_HIGH(240)
         * DENSITY_XHIGH(320)
         * DENSITY_400(400)
         * DENSITY_XXHIGH(480)
         * DENSITY_560(560)
         */
        return 320 == getDensityDpi(context);
    }

    /**
     * Density Dpi を取得します。
     */
    public static int getDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }
}
