/*
 * Captures a crash snapshot into the private "BUG_PRE" file and reads back its formatted detail
 * text. saveBugReport gathers package and version data, heap and system memory figures, and device
 * fields into one editor. It commits them with a single apply(), so the whole report replaces the
 * previous one in one edit. The ActivityManager taken in the constructor serves the system memory
 * query.
 */
package apps.android.dita.prefs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BugReportPrefs{

    private static SharedPreferences prefs;
    private static ActivityManager activityManager;

    public BugReportPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("BUG_PRE", Context.MODE_PRIVATE);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * バグレポートをpreferenceに保存。
     *
     * @param info アプリのパッケージ情報
     * @param e エラー情報
     */
    public void saveBugReport(PackageInfo info, Throwable e) {
        SharedPreferences.Editor editor = prefs.edit();
        // Without package info, each package and version key gets the "[Unkown]" placeholder, so
        // the same keys exist in both cases.
        if (info != null) {
            editor.putString("package", info.packageName);
            editor.putString("ver_name", info.versionName);
            editor.putString("ver_cd", String.valueOf(info.versionCode));
        } else {
            editor.putString("package", "[Unkown]");
            editor.putString("ver_name", "[Unkown]");
            editor.putString("ver_cd", "[Unkown]");
        }

        // メモリ関連
        editor.putString("mem_total",
                String.valueOf(Runtime.getRuntime().totalMemory() / 1024));
        editor.putString("mem_free",
                String.valueOf(Runtime.getRuntime().freeMemory() / 1024));
        // Used heap is total minus free, taken from two separate Runtime reads. Every heap figure
        // is divided by 1024; for example, 8388608 bytes is stored as "8192".
        editor.putString("mem_used",
                String.valueOf((Runtime.getRuntime().totalMemory()
                        - Runtime.getRuntime().freeMemory()) / 1024));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills memoryInfo in place. availMem is stored divided by 1024, and
        // lowMemory is stored as "true" or "false".
        activityManager.getMemoryInfo(memoryInfo);
        editor.putString("mem_avl", String.valueOf(memoryInfo.availMem / 1024));
        editor.putString("mem_low", String.valueOf(memoryInfo.lowMemory));

        // 端末情報
        editor.putString("device", Build.DEVICE);
        editor.putString("model", Build.MODEL);
        editor.putString("sdk", Build.VERSION.SDK);

        SimpleDateFormat simpleDate = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");

        // The detail is a timestamp (pattern yyyy/MM/dd HH:mm:ss, default locale and time zone),
        // then a space and the version name when info is present, then a newline and the stack
        // trace.
        String err_detail = simpleDate.format(new Date(System.currentTimeMillis()));
        if (info != null) err_detail += " " + info.versionName;
        err_detail += "\n" + Log.getStackTraceString(e);
        editor.putString("err_detail", err_detail);

        editor.apply();
    }

    /** エラー詳細の取得 */
    public String getErrorDetail(){
        // Returns "" when no report has been saved.
        return prefs.getString("err_detail", "");
    }

}
