/*
 * Renders a throwable's full printed stack trace, causes included, into a String for the error
 * logs written by StorageUtil.
 */
package apps.android.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

	private static boolean debugEnabled = false;

	public static String getStackTrace(Throwable throwable) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(
				stringWriter);
		throwable.printStackTrace(printWriter);
		printWriter.flush();
		return stringWriter.toString();
	}
}
