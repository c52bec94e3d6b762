package apps.android.dita.json2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.android.dita.model.TopDecoItem;

/**
 * 起動時チェックの応答から、トップ画面のデコアイコンを取得します。
 * top_deco{list[]{file_name, action_param, main_text}}, top_feature{file_name, action_param, main_text}
 */
public class DecoListParser {

	/*
	 * トップ画面で順番に表示するデコアイコンの一覧を取得します
	 */
	public static List<TopDecoItem> parseTopDecoList(String json) throws JSONException {
		List<TopDecoItem> decoList = new ArrayList<TopDecoItem>();
		JSONArray dArray = new JSONObject(json).getJSONObject("top_deco").getJSONArray("list");
		for (int i = 0; i < dArray.length(); i++) {
			decoList.add(parseItem(dArray.getJSONObject(i)));
		}
		return decoList;
	}

	/*
	 * トップ画面の特集アイコンを取得します
	 */
	public static TopDecoItem parseTopFeature(String json) throws JSONException {
		return parseItem(new JSONObject(json).getJSONObject("top_feature"));
	}

	private static TopDecoItem parseItem(JSONObject obj) throws JSONException {
		TopDecoItem item = new TopDecoItem();
		item.setFileName(obj.getString("file_name"));
		item.setActionParam(obj.optString("action_param", ""));
		item.setMainText(obj.optString("main_text", ""));
		return item;
	}
}
