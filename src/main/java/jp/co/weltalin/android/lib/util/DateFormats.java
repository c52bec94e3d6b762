package jp.co.weltalin.android.lib.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Provides a set of reusable {@link SimpleDateFormat} objects.
 */
public final class DateFormats {
	private static HashMap formats = new HashMap();

	/**
	 * Returns a {@link SimpleDateFormat} object with the specified pattern.
	 */
	public static SimpleDateFormat getFormat(String pattern) {
		ThreadLocal formatHolder;
		// Lookup and insert run under one lock, so each pattern gets exactly one holder.
		synchronized (DateFormats.class) {
			formatHolder = (ThreadLocal)formats.get(pattern);
			if (formatHolder == null) {
				formatHolder = new DateFormatThreadLocal(pattern);
				formats.put(pattern, formatHolder);
			}
		}
		// Called outside the lock; each thread gets its own format.
		return (SimpleDateFormat)formatHolder.get();
	}

}
