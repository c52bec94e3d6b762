package jp.co.weltalin.android.lib.util;

import java.text.SimpleDateFormat;

/**
 * Gives each thread its own {@link SimpleDateFormat} for the pattern.
 */
final class DateFormatThreadLocal extends ThreadLocal {
	final String pattern;

	DateFormatThreadLocal(String pattern) {
		this.pattern = pattern;
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat(pattern);
	}

	/**
	 * Runs once per thread on its first get(), so no SimpleDateFormat instance is shared between
	 * threads.
	 */
	@Override
	protected Object initialValue() {
		return createFormat();
	}
}
