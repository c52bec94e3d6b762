/*
 * Static brush defaults shared across the process: a default size of 20, level 3, white as the
 * no-color value and a fixed default color, plus a settable brush scale. Every field is static, so
 * a setBrushScale call affects all callers.
 */
package apps.android.drawpicture.library;

import android.graphics.Color;

/**
 * ペイント・初期設定
 */
public class BrushDefaults {
    private static Boolean	enabled	=	false;
    private static	float	brushScale = 1.0f;
    private static float	defaultSize = 20.0f;
    private static Integer defaultLevel = 3;
    private static Integer noColor = Color.WHITE;
    private static Integer defaultColor = Color.rgb(0xFF, 0x25, 0x0D);
    private static float[] sizeSteps = new float[] {20f, 40f, 60f, 80f, 100f};
    private static float[] widthSteps = new float[] {10f, 25f, 40f, 60f, 100f};

    public static void setBrushScale(float scale)
    {
    	brushScale = scale;
    }

    public static float getDefaultSize(){
    	return defaultSize;
    }

    public static Integer getDefaultLevel(){
    	return defaultLevel;
    }

    public static Integer getNoColor(){
    	return noColor;
    }

    public static Integer getDefaultColor(){
    	return defaultColor;
    }
}
