package apps.android.dita.json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日付単位のスケジュールを扱います。
 */
public class ScheduleUtil {

	private static final String DATE_PATTERN = "yyyyMMdd";

	/**
	 * 今日の日付を返します。
	 */
	public static String getToday() {
		return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
	}

	/**
	 * 指定の日付が今日から days 日以内かを返します。
	 *
	 * @param days 日数
	 * @param date getToday() で作成した日付
	 */
	public static boolean isWithinDays(int days, String date) {
		Calendar limit = Calendar.getInstance();
		try {
			limit.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date));
		} catch (ParseException e) {
			return false;
		}
		limit.add(Calendar.DATE, days);
		return getToday().compareTo(new SimpleDateFormat(DATE_PATTERN, Locale.US).format(limit.getTime())) < 0;
	}
}
