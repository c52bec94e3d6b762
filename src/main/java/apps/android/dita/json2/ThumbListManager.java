package apps.android.dita.json2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.DecoApi;
import com.norrebex.oauth.OAuthClient;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.prefs.ShotThumbPrefs;

/**
 * 限定フレーム (ショット) のサムネイル一覧を管理します。
 * 一覧は {"version": 版, "list": [{"id": テンプレートID}]} の形で ShotThumbPrefs に保存し、
 * サムネイルはサーバの THUMB_PATH + id + ".png" から THUMB_DIR + id + ".png" に取得します。
 */
public class ThumbListManager {
	/** サムネイルの保存先 */
	public static final String THUMB_DIR = DecoPaletteXmlUtil.SHOT_DIR + "thumb/";
	/** サーバ上のサムネイルのパス */
	private static final String THUMB_PATH = "/v1nonblock/template/thumb/";

	private Context context;
	private ShotThumbPrefs prefs;

	public ThumbListManager(Context context) {
		this.context = context.getApplicationContext();
		prefs = new ShotThumbPrefs(this.context);
	}

	/*
	 * 保存している一覧の版 (一覧がなければ 0)
	 */
	public int getVersion() {
		return loadListJson().optInt("version", 0);
	}

	/*
	 * サーバから一覧を取得して保存し、足りないサムネイルを取得します。
	 * ローカルプッシュで追加したテンプレートは新しい一覧に残します。
	 */
	public void update(OAuthClient client) {
		new DecoApi(client, new ApiConfig() {
			@Override
			public void onComplete(boolean success, String tag, Object data) {
				if (!success || !"nonblockShotThumb.list".equals(tag)) {
					return;
				}
				try {
					JSONObject list = new JSONObject(data.toString());
					JSONArray items = loadListJson().getJSONArray("list");
					for (int i = 0; i < items.length(); i++) {
						addItem(list, items.getJSONObject(i));
					}
					prefs.setJson(list.toString());
					downloadMissingThumbs();
				} catch (JSONException e) {
					Log.e("ThumbListManager", "update: " + e.getMessage());
				}
			}
		}).getShotThumbList(context);
	}

	/*
	 * 保存している一覧
	 */
	public JSONObject loadListJson() {
		try {
			return new JSONObject(prefs.getJson());
		} catch (JSONException e) {
			try {
				return new JSONObject().put("version", 0).put("list", new JSONArray());
			} catch (JSONException e2) {
				throw new IllegalStateException(e2);
			}
		}
	}

	/*
	 * テンプレートひとつ分の一覧の項目
	 */
	public JSONObject loadThumbJson(String templateID) {
		try {
			return new JSONObject().put("id", templateID);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/*
	 * 一覧に項目がなければ追加して保存します
	 */
	public void addItem(JSONObject list, JSONObject item) {
		try {
			JSONArray items = list.getJSONArray("list");
			for (int i = 0; i < items.length(); i++) {
				if (items.getJSONObject(i).getString("id").equals(item.getString("id"))) {
					return;
				}
			}
			items.put(item);
			prefs.setJson(list.toString());
		} catch (JSONException e) {
			Log.e("ThumbListManager", "addItem: " + e.getMessage());
		}
	}

	/*
	 * 一覧のうち、まだ端末にないサムネイルを別スレッドで取得します
	 */
	public void downloadMissingThumbs() {
		final JSONArray items = loadListJson().optJSONArray("list");
		if (items == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				OAuthClient client = new OAuthClient(context);
				for (int i = 0; i < items.length(); i++) {
					String id = items.optJSONObject(i).optString("id");
					File thumb = new File(THUMB_DIR + id + ".png");
					if (!thumb.exists()) {
						client.sendRequestSync(THUMB_PATH + id + ".png", new Bundle(), null, "GET", false, true, thumb.getPath());
					}
				}
			}
		}).start();
	}
}
