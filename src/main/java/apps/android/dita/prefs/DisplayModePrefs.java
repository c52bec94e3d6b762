package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** 編集する写真の表示モード (0 = 正方形, 1 = フルサイズ) */
public class DisplayModePrefs {

    private static SharedPreferences prefs;

    public DisplayModePrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("display_mode", Context.MODE_PRIVATE);
    }

    public void setDisplayMode(int mode) {
        prefs.edit().putInt("displayMode", mode).apply();
    }

    public int getDisplayMode() {
        return prefs.getInt("displayMode", 1);
    }
}
