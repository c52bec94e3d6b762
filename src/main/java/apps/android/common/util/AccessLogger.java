/*
 * Decides whether to fire a counting ("cnt") request and a once-per-day unique ("unq") request for
 * an id, builds both URLs, and sends each one through its own AccessFireThread. Two kinds of state
 * live in the default SharedPreferences: the first day of use, stored under "first_day", and the
 * last day a unique hit was sent for each id, stored under the id itself. logAccess first checks
 * the first-day gate and the network, then calls buildUrls. The first call to checkFirstDay
 * records the first day.
 */
package apps.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.norrebex.oauth.ApiBase;

public class AccessLogger {
	final String baseUrl = ApiBase.getServerAddress() + "/smartphone/app/android/decopic/";

	final String urlSuffix = "/RV=1/RU=aHR0cDovL2kueWltZy5qcC9pL3NwYWNlLmdpZg--";

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	Context context;

	/**
	 * コンストラクタ。
	 *
	 * @param context
	 *            コンテキスト。
	 */
	public AccessLogger(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}

	/**
	 * アクセスロギングを行う。
	 *
	 * @param id
	 *            ID。
	 * @param actId
	 *            アクションID。
	 * @param access
	 *            アクセス種別（0:cnt+unq, 1:unq 2:cnt, 4:first unq, 5:first cnt, 6:first
	 *            cnt+unq）
	 * @return アクセスが発生したか。
	 */
	public boolean logAccess(String id, String actId, int access) {
		boolean result = false;

		// Access types 4, 5 and 6 only count on the first day; on any later day they return false
		// without firing anything.
		if (!checkFirstDay()
				&& (access == 4 || access == 5 || access == 6)) {
			return result;
		}

		if (!isNetworkAvailable()) {
			return result;
		}

		// urls[0] is the unq URL and urls[1] is the cnt URL.
		String[] urls = buildUrls(id, actId);

		// cnt fires for every access value except 1 and 4, so 0, 2, 5 and 6 fire, and so would an
		// unlisted value such as 3.
		if (access != 1 // unq以外
				&& access != 4) { // firstunq以外
			fireAccess(urls[1]);
		}

		// unq is considered for every value except 2 and 5, but it fires at most once per calendar
		// day per id, because a stored "yyyyMMdd" string equal to today's suppresses it.
		if (access != 2 // cnt以外
				&& access != 5) { // firstcnt以外
			boolean isFirst = false;
			String today = todayDate();
			if (!today.equals(prefs.getString(id, ""))) {
				editor.putString(id, today);
				editor.commit();
				isFirst = true;
			}

			if (isFirst) {
				fireAccess(urls[0]);
			}
		}

		// Returns true whenever both gates pass, even if neither request actually fired.
		return true;
	}

	private void fireAccess(String url) {
		AccessFireThread acc = new AccessFireThread(this, "accessFIR", url);

		acc.start();
	}

	private String[] buildUrls(String id, String actId) {
		// The day segment comes from checkFirstDay, so on the very first call it also records
		// today as the first day.
		String url = baseUrl
				+ id
				+ (LocaleUtil.isJapanese() ? "/ja" : "/ot")
				+ (checkFirstDay() ? "/firstDay" : "/existing") + "[unqORcnt]"
				+ (((actId == null || actId.equals("")) ? "" : "/" + actId)
						+ urlSuffix);

		String[] urls = new String[2];
		urls[0] = url.replace("[unqORcnt]", "/unq");
		urls[1] = url.replace("[unqORcnt]", "/cnt");
		return urls;
	}

	/**
	 * The "yyyyMMdd" format lets dates be compared as plain strings, using the default time zone.
	 */
	private String todayDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		return sdf.format(new Date());
	}

	/**
	 * The first call ever stores today's date and returns true; every later call compares today
	 * with that stored date.
	 */
	private boolean checkFirstDay() {
		String firstDay = prefs.getString("first_day", null);
		if (firstDay == null) {
			editor.putString("first_day", todayDate());
			editor.commit();
			return true;
		} else {
			return todayDate().equals(firstDay);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		}

		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni == null) {
			return false;
		}

		return ni.isConnected();
	}
}
