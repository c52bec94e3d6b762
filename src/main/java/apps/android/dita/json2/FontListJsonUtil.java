/*
 * Parses a JSON object's "font" array into FontItem records, sorts them by order number, and keeps
 * both the list and the JSON text in static fields that the static getters read. Each construction
 * replaces that state.
 */
package apps.android.dita.json2;

import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

public class FontListJsonUtil {
	private static ArrayList<FontItem> fonts = null;
	private static String json = null;
	private static int fontCount;
	/**
	 * Fonts are looked up in a "fonts" folder inside the app's private data folder, built from the
	 * package name of the R class.
	 */
	public static final String fontDir = Environment.getDataDirectory().getPath() + "/data/" + R.class.getPackage().getName() + "/fonts/";
	
	public FontListJsonUtil(JSONObject job) {
		fonts = new ArrayList<FontItem>();
		// The JSON text is kept before parsing, so getJson returns it even if the parse below
		// fails.
		json = job.toString();
		
		try {
			// マスターJSONデータの読み込み
			JSONObject object = new JSONObject(json);
			JSONArray fArray = object.getJSONArray("font");

			// ファイル数の取得
			fontCount = fArray.length();

			for (int i = 0; i < fontCount; i++) {
				FontItem item = new FontItem();
				
				JSONObject fObject = fArray.getJSONObject(i);
				item.fileName = fObject.getString("file_name");
				item.orderNo = fObject.getInt("order_no");
				item.isNew = fObject.getInt("is_new");
				item.sampleText = fObject.getString("sample_text");
				item.sampleImage = fObject.getString("sample_image");
				fonts.add(item);
			}
			FontOrderComparator comp = new FontOrderComparator(this);
			// Sorts ascending by orderNo. For example, fonts with order numbers 3, 1 and 2 end up
			// in the order 1, 2, 3.
			Collections.sort(fonts, comp);
		} catch (JSONException e) {
			// If a field is missing, the fonts already read stay in the list but are not sorted.
			Log.e(TAG, "FontListJsonUtil Constructor:" + ThrowableUtil.getStackTrace(e));
		}
	}
	
	public static String getJson() {
		return json;
	}
	
	public static ArrayList<FontItem> getFonts() {
		return fonts;
	}

	// ログ用タグ
	private static final String TAG = "FontListJsonUtil";

}
