/*
 * Reports whether the default locale's language is Japanese, comparing only the language code and
 * ignoring the country.
 */
package apps.android.common.util;

import java.util.Locale;

/**
 * ローカライズに関わるユーティリティー。
 */
public class LocaleUtil {
	/*
	 * デバイスの言語が日本語かどうか。
	 */
	public static boolean isJapanese() {
		Locale current = Locale.getDefault();
		return (current == null) ? false : current.getLanguage().equals(
				Locale.JAPAN.getLanguage());
	}
}
