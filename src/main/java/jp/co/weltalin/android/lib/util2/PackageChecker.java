/*
 * Reports whether a package name is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package jp.co.weltalin.android.lib.util2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package チェック用ユーティリティクラスです。<br>
 */
public class PackageChecker {

    @SuppressWarnings("unused")
    private static final String TAG = PackageChecker.class.getSimpleName();

    /**
     * 指定したpackageがインストールされているかを返します。<br>
     * @param context コンテキスト
     * @param pkg 調査対象のPackage名
     * @return インストールされていれば`true`
     */
    public static final boolean isPackageInstalled(Context context, String pkg) {
        boolean isInstalled;
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra fields, because only whether the lookup throws matters.
            pm.getPackageInfo(pkg, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
