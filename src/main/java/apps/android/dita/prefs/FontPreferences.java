/*
 * Stores font settings in the "DECOPIC" preferences file: a manual font list string and two
 * integer version numbers. Each value is written with apply and read back with "" or 0 when
 * absent.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class FontPreferences {

    /**
     * Static, so all instances share the handle; it is opened from the application context, so no
     * activity is held.
     */
    private static SharedPreferences preferences;

    public FontPreferences(Context context) {

        preferences = context.getApplicationContext().getSharedPreferences("DECOPIC", Context.MODE_PRIVATE);
    }

    public void setFontListManual(String fontList) {
        preferences.edit().putString("FONT_LIST_MANUAL", fontList).apply();
    }

    public void setFontVersion(int fontVersion) {
        preferences.edit().putInt("font_version", fontVersion).apply();
    }

    public void setFontCurrentVersion(int fontCurrentVersion) {
        preferences.edit().putInt("font_current_version", fontCurrentVersion).apply();
    }

    public String getFontListManual() {
        return preferences.getString("FONT_LIST_MANUAL", "");
    }

    public int getFontVersion() {
        return preferences.getInt("font_version", 0);
    }

    public int getFontCurrentVersion() {
        return preferences.getInt("font_current_version", 0);
    }

}
