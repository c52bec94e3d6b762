package com.baidu.appx.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The host app as the SDK sees it: its context (the running Application), name, id and version,
 * and the names and versions of other packages.
 */
public class AppContext {

	public static Context getContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAppName() {
		Context context = getContext();
		return context == null ? "" : getAppLabel(context.getPackageManager(), context.getApplicationInfo());
	}

	public static String getAppIdentifier() {
		Context context = getContext();
		return context == null ? "" : context.getPackageName();
	}

	public static int getVersionCode() {
		Context context = getContext();
		try {
			return getVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getVersionCode(PackageInfo pack) {
		return pack.versionCode;
	}

	public static String getVersionName(PackageInfo pack) {
		return pack.versionName;
	}

	public static String getPackageName(PackageInfo pack) {
		return pack.packageName;
	}

	public static String getAppLabel(PackageManager pm, ApplicationInfo info) {
		return info == null ? "" : pm.getApplicationLabel(info).toString();
	}
}
