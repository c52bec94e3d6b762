/*
 * Parses an event decoration JSON string into static lists that every instance and caller shares.
 * Each construction first replaces those lists with new empty ones, so the static getters return
 * only the result of the latest parse, and they return null until a constructor has run. Each
 * entry under "palette" gives one zip name and a set of items, and the items are split into stamp
 * and palette groups by their type value.
 */
package apps.android.dita.json2;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.model.OverlayConfig;

public class EventDecoJsonUtil {

	// データの取得
	private static ArrayList<ArrayList<OverlayConfig>> paletteLists = null;
	/**
	 * Each stamp group here sits at the same index as its zip name in stampZipNames; paletteLists
	 * and paletteZipNames are paired the same way.
	 */
	private static ArrayList<ArrayList<OverlayConfig>> stampLists = null;
	private static ArrayList<String> paletteZipNames = null;
	private static ArrayList<String> stampZipNames = null;
	/**
	 * Holds the "dead_line" of the last palette entry read, because each loop pass overwrites it.
	 */
	private static String deadLine = null;
	
	public EventDecoJsonUtil(String json) {
		//データの初期化
		paletteLists = new ArrayList<ArrayList<OverlayConfig>>();
		stampLists = new ArrayList<ArrayList<OverlayConfig>>();
		paletteZipNames = new ArrayList<String>();
		stampZipNames = new ArrayList<String>();
		
		try {
			JSONObject object = new JSONObject(json);
			JSONObject oEventDeco = object.getJSONObject("eventdeco_list");
			JSONArray jArr = oEventDeco.optJSONArray("palette");
			
			// A missing "palette" array gives null from optJSONArray, and the null check then ends
			// the loop with all lists left empty.
			for(int i=0; jArr != null && i<jArr.length(); i++) {
				//ステッカーの部分はぬかす
				ArrayList<OverlayConfig> paletteList = new ArrayList<OverlayConfig>();
				ArrayList<OverlayConfig> stampList = new ArrayList<OverlayConfig>();
				JSONObject j = jArr.getJSONObject(i);
				deadLine = j.getString("dead_line");
				String paletteZipName = j.getString("palette_zip_name");
				JSONArray item = j.getJSONArray("item");
				
				for(int ii=0; ii<item.length(); ii++) {
					OverlayConfig oc = new OverlayConfig();
					JSONObject itemData = item.getJSONObject(ii);
					oc.setEnabled(itemData.getInt("is_dl") == 1);
					// The stamp_type, stamp_width and stamp_height values are kept in the offset
					// X, offset Y and rotation fields, and offset X is read back below as the
					// item's type.
					oc.setOffsetX(itemData.getInt("stamp_type"));
					oc.setOffsetY(itemData.getInt("stamp_width"));
					oc.setRotation(itemData.getInt("stamp_height"));
					oc.setLabel(itemData.getString("resource_name"));
					oc.setLocked(itemData.getInt("rotate_enabled") == 1);
					// Type 3 goes to the stamp group, and types 0, 1, 2 and 4 go to the palette
					// group; any other type is dropped.
					int type = oc.getOffsetX();
					//ステッカーの場合
					if(type == 3) {
						stampList.add(oc);
					} else if(type == 0 || type == 1 || type == 2 || type == 4) {
						paletteList.add(oc);
					}
				}

				// A group is stored only if it has items, and its zip name is added in the same
				// step so both lists stay aligned by index. An entry that has both kinds of item
				// adds its zip name to both name lists.
				if(stampList.size() != 0) {
					stampLists.add(stampList);
					stampZipNames.add(paletteZipName);
				}
				if(paletteList.size() != 0) {
					paletteLists.add(paletteList);
					paletteZipNames.add(paletteZipName);
				}
			}
		} catch (JSONException e) {
			// A parse error stops the loop, but the groups already added are kept.
			Log.e(TAG, "EventDecoJsonUtil Constructor:" + ThrowableUtil.getStackTrace(e));
		}
	}

	public static ArrayList<ArrayList<OverlayConfig>> getPaletteLists() {
		return paletteLists;
	}
	
	public static ArrayList<ArrayList<OverlayConfig>> getStampLists() {
		return stampLists;
	}
	
	public static ArrayList<String> getPaletteZipNames() {
		return paletteZipNames;
	}
	
	public static ArrayList<String> getStampZipNames() {
		return stampZipNames;
	}
	
	// ログ用タグ
	private static final String TAG = "EventDecoJsonUtil";
}
