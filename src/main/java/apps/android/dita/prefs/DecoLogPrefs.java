/*
 * Reads deco usage log strings from the private "DecoLog" file. There are no setters, so each
 * getter returns a value stored elsewhere under its key, or "" when that key was never written.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** デコのログ（参照のみ）*/
public class DecoLogPrefs {

    /**
     * Static, so every instance shares the reference assigned by the latest constructor call.
     */
    private static SharedPreferences prefs;

    public DecoLogPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("DecoLog", Context.MODE_PRIVATE);
    }

    /** スタンプログ */
    public String getStampLog() {
        return prefs.getString("stampLog", "");
    }

    /** フレームログ */
    public String getFrameLog() {
        return prefs.getString("frameLog", "");
    }

    /** フィルタログ */
    public String getFilterLog() {
        return prefs.getString("filterLog", "");
    }

    /** ガラペンログ */
    public String getGarapenLog() {
        return prefs.getString("garapenLog", "");
    }

    /** ブラシログ */
    public String getBrushLog() {
        return prefs.getString("brushLog", "");
    }

    /** 文字入力ログ */
    public String getTextLog() {
        return prefs.getString("textLog", "");
    }
}
