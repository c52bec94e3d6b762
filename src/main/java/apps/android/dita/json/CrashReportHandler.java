/*
 * Saves a bug report for each uncaught exception, then passes it on. install must run first: it
 * fills the static package info and report store that uncaughtException reads, then registers a
 * handler as the process-wide default.
 */
package apps.android.dita.json;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import apps.android.dita.prefs.BugReportPrefs;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Read when the class initializes, before install replaces the default, so this keeps the
	 * earlier handler.
	 */
	private static final Thread.UncaughtExceptionHandler defaultHandler =
			Thread.getDefaultUncaughtExceptionHandler();
	private static BugReportPrefs crashLogger;
	private static PackageInfo packageInfo = null;

	public static final void install(Context context) {
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		crashLogger = new BugReportPrefs(context);
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		crashLogger.saveBugReport(packageInfo, ex);
		defaultHandler.uncaughtException(thread, ex);
	}
}
