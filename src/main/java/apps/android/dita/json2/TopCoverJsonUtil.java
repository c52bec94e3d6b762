/*
 * Builds the list of top covers whose display period includes the current time, and reads the top
 * cover version number.
 */
package apps.android.dita.json2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopCoverJsonUtil {

	/*
	 * TopjCoverの情報が入ったListを取得します
	 * 
	 */
	public static List<TopCoverItem> parseTopCovers(String json) {

		List<TopCoverItem> topCovers = new ArrayList<TopCoverItem>();
		JSONObject object;
		long currentTime;
		try {
			object = new JSONObject(json);
			JSONArray dArray = object.getJSONObject("top_cover").getJSONArray(
					"list");

			// A single Calendar is reused for every timestamp, and set() changes only the year
			// through the minute. The seconds and milliseconds therefore keep the current time's
			// values, so both bounds share the same sub-minute part as now.
			Calendar cal = Calendar.getInstance();
			currentTime = cal.getTimeInMillis();

			// 表示期間内のみ限定し、それ以外は排除します
			for (int i = 0; i < dArray.length(); i++) {
				TopCoverItem item = new TopCoverItem();
				JSONObject obj = dArray.getJSONObject(i);
				item.bgImageFileName = obj.getString("bg_image_filename");
				item.topImageFileName = obj.getString("top_image_filename");
				String start_dt = obj.getString("start_date_time");
				// Timestamps have five dot-separated fields: year, month, day, hour and minute.
				// The month is 1-based in the JSON and becomes 0-based for Calendar.
				String[] tl = start_dt.split("\\.");
				cal.set(Integer.parseInt(tl[0]), Integer.parseInt(tl[1]) - 1,
						Integer.parseInt(tl[2]), Integer.parseInt(tl[3]),
						Integer.parseInt(tl[4]));
				item.startTime = cal.getTimeInMillis();
				// An item whose start is still in the future is skipped before its finish time is
				// even parsed.
				if (currentTime < cal.getTimeInMillis()) {
					continue;
				}
				String finish_dt = obj.getString("finish_date_time");
				String[] fl = finish_dt.split("\\.");
				cal.set(Integer.parseInt(fl[0]), Integer.parseInt(fl[1]) - 1,
						Integer.parseInt(fl[2]), Integer.parseInt(fl[3]),
						Integer.parseInt(fl[4]));
				item.finishTime = cal.getTimeInMillis();
				// Both bounds are inclusive, so an item whose start or finish equals the current
				// time is kept.
				if (currentTime > cal.getTimeInMillis()) {
					continue;
				}
				topCovers.add(item);
			}
		} catch (JSONException e) {
			// Any failure, including a timestamp with fewer than five fields, throws away every
			// item collected so far and returns an empty list.
			topCovers = new ArrayList<TopCoverItem>();
		} catch (NumberFormatException e){
			topCovers = new ArrayList<TopCoverItem>();
		} catch (Exception e){
			topCovers = new ArrayList<TopCoverItem>();
		}
		return topCovers;
	}

	/*
	 * 
	 * JSONデータよりバージョンを取得する
	 */	
	public static int getTopCoverVersion(JSONObject object) {
		// Returns 0 when "top_cover" or its "version" value is missing.
		int version = 0;
		try {
			JSONObject hObject = object.getJSONObject("top_cover");
			version = hObject.getInt("version");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return version;
	}
}
