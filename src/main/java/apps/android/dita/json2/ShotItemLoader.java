/*
 * Loads shot item JSON from the app assets or from a folder under the shot directory, and parses
 * it into ShotDecoData. Results are cached per instance in a map, so later requests for the same
 * key skip both reading and parsing. When a file cannot be read or parsed, nothing is stored in
 * the cache and null comes back, so the next call for that key tries again.
 */
package apps.android.dita.json2;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.model.ShotDecoData;

/**
 * Roolシフォトモードストーリーセクションアイテムjsonファイル読み込みクラス
 * 
 */
public class ShotItemLoader {
	/** 読み込んだアイテム記述ファイルのキャッシュ */
	private HashMap<String, ShotDecoData> itemCache = new HashMap<String, ShotDecoData>();
	/** コンテキスト取得のためにコンテキストを保持する */
	private Context context;

	public ShotItemLoader(Context context) {
		this.context = context;
	}

	/**
	 * JSONデータのアイテムをパースしShotDecoDataにして返す
	 */
	private ShotDecoData parseShotItem(String jsonItem) {
		// On a JSON error this item is still returned, holding whatever fields were set before the
		// failure.
		ShotDecoData item = new ShotDecoData();
		try {
			// jsonデータ読み込み
			JSONObject object = new JSONObject(jsonItem);
			item.setName(object.getString("need_dl_box_num"));
			item.setFilters(object.getJSONArray("need_dl_filter_name"));
			// The revision count is the number of entries in "order_list".
			int revisionCount = object.getJSONArray("order_list").length();
			item.setRevision(revisionCount);
			// Every order_list entry overwrites the call orders and the three lists, so only the
			// last entry's values remain on the item.
			for (int i = 0; i < object.getJSONArray("order_list").length(); i++) {
				JSONObject objOrderList = object.getJSONArray("order_list").getJSONObject(i);
				item.setCallOrders(objOrderList.getJSONArray("call_order"));
				
				// The three lists are set to null first, so any kind not named in this entry's
				// call_order stays null.
				item.setFilterList(null);
				item.setFrameList(null);
				item.setStampList(null);
				
				// Each name in call_order selects which array of the same name is copied. For
				// example, a call_order of ["frame","stamp"] sets the frame and stamp lists and
				// leaves the filter list null.
				for (int ii=0;ii< objOrderList.getJSONArray("call_order").length(); ii++){
					if (objOrderList.getJSONArray("call_order").get(ii).equals("filter")){
						item.setFilterList(objOrderList.getJSONArray("filter"));
					}
					else if (objOrderList.getJSONArray("call_order").get(ii).equals("frame")){
						item.setFrameList(objOrderList.getJSONArray("frame"));
					}
					else if (objOrderList.getJSONArray("call_order").get(ii).equals("stamp")){
						item.setStampList(objOrderList.getJSONArray("stamp"));
					}
				}
			}
		} catch (JSONException e) {
		}
		return item;
	}

	/**
	 * assets内のアイテムjsonファイルを読み込み、パース後 ShotDecoData に格納し返す。
	 * 
	 * @param itemName
	 *            アイテム名　＝　ファイル名
	 * @return アイテムデータを含むShotDecoData
	 */
	public ShotDecoData loadShotItemFromAssets(String itemName) {
		// Asset items are cached under the plain item name, and file items are cached under their
		// full path, so the two sources never share a key.
		ShotDecoData resultItem = itemCache.get(itemName);
		if (resultItem == null) {
			AssetManager am = context.getResources().getAssets();
			String data = "";
			String line = "";
			StringBuilder sb = new StringBuilder();

			// ファイルが読めない場合は空のデータとして扱う
			try {
				// If the asset is missing, the builder stays empty, the empty string fails to
				// parse below, and null is returned without being cached.
				InputStream jsonStream = am.open("shot/item/" + itemName + ".json");

				// jsonデータの読み込み
				BufferedReader br = null;
				try {
					br = new BufferedReader(new InputStreamReader(jsonStream));
					while (null != (line = br.readLine())) {
						// Lines are joined without line breaks, which JSON parsing does not need.
						sb.append(line);
					}
				} finally {
					if (br != null) {
						br.close();
					}
				}
			} catch (IOException e) {
			}
			data = sb.toString();

			// jsonデータのパースとShotDecoDataにデータをコピー
			try {
				JSONObject object = new JSONObject(data);
				// The text is parsed once to check that it is valid JSON and then serialized again
				// for parseShotItem.
				resultItem = parseShotItem(object.toString());
				itemCache.put(itemName, resultItem);
			} catch (JSONException e) {
			}

		}

		return resultItem;
	}

	/**
	 * シフォトモードストーリーセクションのアイテムjsonファイルを読み込み、パース後 ShotDecoData
	 * に格納し返す。ファイルから読み込むアイテムデータ
	 * 
	 * @param frame
	 *            読み込むアイテムが格納されているディレクトリ名
	 * @param itemName
	 *            アイテム名　＝　ファイル名
	 * @return アイテムデータを含むShotDecoData
	 */
	public ShotDecoData loadShotItemFromFile(String frame, String itemName) {
		// The key is the file path without the ".json" suffix: SHOT_DIR, then a dot, the frame
		// folder, a slash and the item name.
		String cacheKey = DecoPaletteXmlUtil.SHOT_DIR + "." + frame + "/" + itemName;
		ShotDecoData resultItem = itemCache.get(cacheKey);
		if (resultItem == null) {
			String data = "";
			String line = "";
			StringBuilder sb = new StringBuilder();

			try {
				FileInputStream jsonStream = new FileInputStream(DecoPaletteXmlUtil.SHOT_DIR + "." + frame + "/"
						+ itemName + ".json");

				// jsonデータの読み込み
				BufferedReader br = null;
				try {
					br = new BufferedReader(new InputStreamReader(jsonStream));
					while (null != (line = br.readLine())) {
						sb.append(line);
					}
				} finally {
					if (br != null) {
						br.close();
					}
				}
			} catch (IOException e) {
			}
			data = sb.toString();

			// jsonデータのパースとShotDecoDataにデータをコピー
			try {
				JSONObject object = new JSONObject(data);
				resultItem = parseShotItem(object.toString());
				itemCache.put(cacheKey, resultItem);
			} catch (JSONException e) {
			}

		}

		return resultItem;
	}
}
