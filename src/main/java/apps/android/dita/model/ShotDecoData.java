/*
 * Collects one decoration record from JSON: a name and revision, plus per-entry lists of call
 * orders, filter names, frames and stamps, all stored as strings. Each call to a list setter
 * appends one inner list, so the outer lists grow together as entries are parsed. Called with
 * null, setFilterList, setFrameList and setStampList append a placeholder. Called with an array,
 * they remove the last element before appending the parsed list in its place, so a placeholder
 * must already be there. A JSON element that fails to parse is logged and skipped, which only
 * shortens that inner list.
 */
package apps.android.dita.model;

import android.util.Log;

import java.util.ArrayList;

import apps.android.common.util.ThrowableUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beanクラス
 */
public class ShotDecoData {
	private String name;
	private int revision;
	/**
	 * One inner list per setCallOrders call, each holding that array's strings in order.
	 */
	private ArrayList<ArrayList<String>> callOrders;
	private ArrayList<ArrayList<String>> filterList;
	/**
	 * Three levels: one list per entry, one list per frame or stamp inside it, then that item's
	 * string fields.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> frameList;
	private ArrayList<ArrayList<ArrayList<String>>> stampList;
	/**
	 * Stays null until setFilters runs, and setFilters rebuilds it rather than appending to it.
	 */
	private ArrayList<ArrayList<String>> filters;
	
	public ShotDecoData() {
		callOrders = new ArrayList<ArrayList<String>>();
		filterList = new ArrayList<ArrayList<String>>();
		frameList = new ArrayList<ArrayList<ArrayList<String>>>();
		stampList = new ArrayList<ArrayList<ArrayList<String>>>();
	}
	
	/**
	 * @return name
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @return revision
	 */
	public int getRevision() {
		return this.revision;
	}
	
	/**
	 * @return callOrder
	 */
	public ArrayList<ArrayList<String>> getCallOrders() {
		return this.callOrders;
	}
	
	
	/**
	 * @return filterList
	 */
	public ArrayList<ArrayList<String>> getFilterList() {
		return this.filterList;
	}
	
	/**
	 * @return frameList
	 */
	public ArrayList<ArrayList<ArrayList<String>>> getFrameList() {
		return this.frameList;
	}
	
	/**
	 * @return stampList
	 */
	public ArrayList<ArrayList<ArrayList<String>>> getStampList() {
		return this.stampList;
	}
	
	/**
	 * nameをセットする
	 * @param val 名称
	 */
	public void setName(String val) {
		this.name = val;
	}
	
	/**
	 * filtersをセットする
	 * @param val filters
	 */
	public void setFilters(JSONArray val) {
		// Each object gives [category_id, filter_id, filter_name]. An object missing any of the
		// three keys is logged and dropped as a whole, so three objects with one bad one give two
		// rows.
		filters = new ArrayList<ArrayList<String>>();
		for(int i = 0; i < val.length(); i++) {
			try {
				JSONObject json = val.getJSONObject(i);
				ArrayList<String> filter = new ArrayList<String>();
				filter.add(json.getString("category_id"));
				filter.add(json.getString("filter_id"));
				filter.add(json.getString("filter_name"));
				
				filters.add(filter);
			} catch(JSONException e) {
				Log.e("ShotDecoBeansetShotNeedDLFilterName:",
						ThrowableUtil.getStackTrace(e));
			}
		}
	}
	
	/**
	 * revisionをセットする
	 * @param val リビジョン番号
	 */
	public void setRevision(int val) {
		this.revision = val;
	}
	
	/**
	 * callOrderをセットする
	 * @param val callOrder
	 */
	public void setCallOrders(JSONArray val) {
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 0; i < val.length(); i++) {
			try {
				list.add(val.getString(i));
			} catch(JSONException e) {
				Log.e("ShotDecoBeansetShotCallOrder:",
						ThrowableUtil.getStackTrace(e));
			}
		}
		// Appended even when empty or partly failed, so each call that returns normally adds
		// exactly one entry.
		callOrders.add(list);
	}
	
	/**
	 * filterListをセットする
	 * @param val filterList
	 */
	public void setFilterList(JSONArray val) {
		ArrayList<String> list = new ArrayList<String>();
		if(val == null) {
			// With null, a one-element list holding "" is added as a placeholder for this entry.
			list.add("");
		} else {
			// Removes the most recent entry, normally the placeholder from an earlier null call.
			// With an empty filterList the index is -1 and ArrayList throws
			// IndexOutOfBoundsException.
			filterList.remove(filterList.size()-1);
			for(int i = 0; i < val.length(); i++) {
				try {
					list.add(val.getString(i));
				} catch(JSONException e) {
					Log.e("ShotDecoBeansetShotFilterList:",
							ThrowableUtil.getStackTrace(e));
				}
			}
		}
		filterList.add(list);
	}
	
	/**
	 * FrameListをセットする
	 * @param val frameList
	 */
	public void setFrameList(JSONArray val) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		if(val == null) {
			list.add(new ArrayList<String>());
		} else {
			// Replaces the last entry, as in setFilterList, so a placeholder must already exist.
			frameList.remove(frameList.size() - 1);
			for(int i = 0; i < val.length(); i++) {
				try {
					JSONObject json = val.getJSONObject(i);
					ArrayList<String> frame = new ArrayList<String>();
					frame.add(json.getString("frame_name")); // フレームファイル
					frame.add(json.getString("is_dl"));  // DL済か否か
					frame.add(json.getString("box_num"));  // 描画順
					
					// A frame is added only after all three reads succeed; an object with a
					// missing key adds nothing.
					list.add(frame);
				} catch(JSONException e) {
					Log.e("ShotDecoBeansetShotFrameList:",
							ThrowableUtil.getStackTrace(e));
				}
			}
		}
		frameList.add(list);
	}
	
	/**
	 * StampListをセットする
	 * @param val stampList
	 */
	public void setStampList(JSONArray val) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		if(val == null) {
			list.add(new ArrayList<String>());
		} else {
			// Replaces the last entry, as in setFilterList, so a placeholder must already exist.
			stampList.remove(stampList.size() - 1);
			for(int i = 0; i < val.length(); i++) {
				try {
					JSONObject json = val.getJSONObject(i);
					ArrayList<String> stamp = new ArrayList<String>();
					stamp.add(json.getString("stamp_name"));	// スタンプ画像ファイル
					stamp.add(json.getString("is_dl"));			// ＤＬ済か否か
					stamp.add(json.getString("box_num"));		// 描画順
					stamp.add(json.getString("trans_kind"));	// 変形種別
					stamp.add(json.getString("trans_x"));		// 移動量X
					stamp.add(json.getString("trans_y"));		// 移動量Y
					stamp.add(json.getString("scale"));			// 拡大率
					stamp.add(json.getString("rotate"));		// 回転角度
					
					// A stamp row is added only after all eight fields are read, so consumers can
					// read the fields by position 0 to 7.
					list.add(stamp);
					
				} catch(JSONException e) {
					Log.e("ShotDecoBeansetShotStampList:",
							ThrowableUtil.getStackTrace(e));
				}
			}
		}
		stampList.add(list);
	}
}
